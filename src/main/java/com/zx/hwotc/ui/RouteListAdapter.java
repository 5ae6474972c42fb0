/*
 * Binds the activity's routeList into route rows. getView reuses a RouteViewHolder from a recycled
 * row's tag, or inflates a row and stores one. It sets the route name, the desNum count as text
 * and the goods address, then picks the select icon from routeById. A new RouteItemClickListener
 * is attached on every bind, so a reused row always toggles the position it currently shows.
 * routeById is keyed by list position, not by route, and membership shows wyyc_xz_off in both this
 * adapter and the listener.
 */
package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonRouteBean.CommonRouteContentItemBean;
import com.zx.hwotc.util.AppUtils;

/**
 * 路线列表适配器
 * 
 */
class RouteListAdapter extends BaseAdapter {

	// 页面
	final SelectRouteActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 */
	RouteListAdapter(SelectRouteActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 获取外部list视图中的item数量
	 * 
	 * @return
	 */
	@Override
	public int getCount() {
		// Read live, so routes appended by RouteListTask or cleared by a refresh change the count
		// once the adapter is notified.
		return activity.routeList.size();
	}

	/**
	 * 获取外部list视图中的item
	 * 
	 * @return
	 */
	@Override
	public Object getItem(int position) {
		// Callers read routes from routeList by position instead.
		return null;
	}

	/**
	 * 获取外部list视图中的item id
	 * 
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	/**
	 * 获取外部list视图中的item
	 * 
	 * @param position
	 *            list视图中的item下标
	 * @param convertView
	 *            item对应的view
	 * @param parent
	 *            item的父view
	 * @return 要返回的view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// view的ViewHolder
		RouteViewHolder holder;

		// 转换view不为null
		if (convertView != null) {
			// 从tag中重用holder
			holder = (RouteViewHolder) convertView.getTag();
		}
		// 重新布置view
		else {
			// 通过充气器加载路线item页面
			convertView = LayoutInflater.from(AppUtils.getContext()).inflate(
					R.layout.activity_select_route_item, null);

			// 创建一个holder
			holder = new RouteViewHolder(activity);
			// 路线名称文本视图
			holder.titleText = (TextView) convertView
					.findViewById(R.id.route_item_title_txt);
			// 地址点数量文本视图
			holder.countText = (TextView) convertView
					.findViewById(R.id.route_item_count_txt);
			// 路线内容文本视图
			holder.contentText = (TextView) convertView
					.findViewById(R.id.route_item_content_txt);
			// 选择图片视图
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.route_item_select_img);

			// 为布置后的view设置holder
			convertView.setTag(holder);
		}

		// 当前item的bean对象
		CommonRouteContentItemBean bean = activity.routeList.get(position);

		// 设置路线名称
		holder.titleText.setText(bean.getOrrName());
		// 设置地址点数量
		holder.countText.setText(bean.getDesNum() + "");
		// 设置路线内容
		holder.contentText.setText(bean.getGoodsAddrSrc());

		// 如果选中的里面有这个数据
		if (activity.routeById.containsKey(position)) {
			// 设置选中图片
			holder.selectImage.setImageResource(R.drawable.wyyc_xz_off);
		} else {
			// 设置未选中图片
			holder.selectImage.setImageResource(R.drawable.wyyc_xz_on);
		}

		// 给每个选中的图片设置监听器
		holder.selectImage.setOnClickListener(new RouteItemClickListener(this,
				position, holder, bean));

		// 返回布置好的view
		return convertView;
	}

}
