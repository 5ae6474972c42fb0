/*
 * Shows the activity's addressList in a list view, taking the count straight from that list.
 * getView reuses a recycled row's CommonAddressViewHolder from its tag, or inflates a new row and
 * stores one. It then sets the address text and hides the image layout on every bind, so a reused
 * row never keeps a visible image.
 */
package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonAddressContentItemBean;
import com.zx.hwotc.util.AppUtils;

/**
 * 常用地址列表适配器
 * 
 */
class CommonAddressAdapter extends BaseAdapter {

	// 页面对象
	final SelectDetailAddressActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 */
	CommonAddressAdapter(SelectDetailAddressActivity activity) {
		super();
		this.activity = activity;

	}

	/**
	 * 获取item数量
	 */
	@Override
	public int getCount() {
		// Read live on each call, so clearing or refilling addressList changes the row count the
		// next time the list view asks.
		return activity.addressList.size();
	}

	/**
	 * 获取item对象
	 */
	@Override
	public Object getItem(int position) {
		// Rows are never fetched through the adapter; getView indexes addressList directly by
		// position.
		return null;
	}

	/**
	 * 获取itemid
	 */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * 获取view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// view持有者
		CommonAddressViewHolder holder;
		// 转换不为null
		if (convertView != null) {
			// 取view持有者
			holder = (CommonAddressViewHolder) convertView.getTag();
		} else {
			// 为布局文件充气获取view
			convertView = LayoutInflater.from(AppUtils.getContext()).inflate(
					R.layout.fragment_common_address_item, null);
			// 构造view持有着
			holder = new CommonAddressViewHolder(activity);
			// 取地址视图
			holder.addressText = (TextView) convertView
					.findViewById(R.id.addressItemTV);
			// 取图片视图
			holder.imageLayout = (RelativeLayout) convertView
					.findViewById(R.id.imageItemRL);
			// 为视图绑定视图持有者
			convertView.setTag(holder);
		}

		// 取对应的bean
		CommonAddressContentItemBean bean = activity.addressList
				.get(position);
		// 为地址视图设文本为地址
		holder.addressText.setText(bean.getAddrInfo());
		// 设为消失视图
		holder.imageLayout.setVisibility(View.GONE);
		// 返回view
		return convertView;
	}
}
