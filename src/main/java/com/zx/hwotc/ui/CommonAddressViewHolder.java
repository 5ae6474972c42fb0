/*
 * Caches the address text view and image layout of one inflated address row, filled by
 * CommonAddressAdapter and kept in the row's tag.
 */
package com.zx.hwotc.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 常用地址列表view持有者
 * 
 */
class CommonAddressViewHolder {
	// 页面对象
	final SelectDetailAddressActivity activity;

	// 地址文本
	TextView addressText;

	// 图片视图
	RelativeLayout imageLayout;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 */
	CommonAddressViewHolder(SelectDetailAddressActivity activity) {
		this.activity = activity;
	}
}
