package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonRouteBean.CommonRouteContentItemBean;

/**
 * 路线选择框点击事件
 * 
 */
class RouteItemClickListener implements View.OnClickListener {

	// 所属的适配器
	final RouteListAdapter adapter;

	// 点击的下标
	private final int position;

	// 点击的itemholder
	private final RouteViewHolder holder;

	// 点击的item数据
	private final CommonRouteContentItemBean bean;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            所属的适配器
	 * @param position
	 *            点击的下标
	 * @param holder
	 *            点击的itemholder
	 * @param bean
	 *            点击的item数据
	 */
	RouteItemClickListener(RouteListAdapter adapter, int position,
			RouteViewHolder holder, CommonRouteContentItemBean bean) {
		// getView creates a new listener every time it binds a row, so position, holder and bean
		// describe the row as it was last bound. Selection is keyed by list position, and the
		// wyyc_xz_off image is the one shown while a row is selected.
		super();
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.bean = bean;
	}

	/**
	 * 点击事件
	 * 
	 * @param view
	 *            点击的view
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// 如果选中的里面有这个数据
		if (adapter.activity.routeById.containsKey(position)) {
			// 设置选中图片
			holder.selectImage.setImageResource(R.drawable.wyyc_xz_on);
			// 移除这个对应的数据
			adapter.activity.routeById.remove(Integer.valueOf(position));
		} else {
			// 设置未选中图片
			holder.selectImage.setImageResource(R.drawable.wyyc_xz_off);
			// 增加这个对应的数据
			adapter.activity.routeById.put(position, bean);
		}
	}

}
