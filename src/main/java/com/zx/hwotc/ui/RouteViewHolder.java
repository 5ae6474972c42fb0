package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * view的holder
 * 
 */
class RouteViewHolder {

	// 页面
	final SelectRouteActivity activity;

	// 路线名称文本视图
	public TextView titleText;

	// 地址点数量文本视图
	public TextView countText;

	// 路线内容文本视图
	public TextView contentText;

	// 选择框图片
	public ImageView selectImage;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面
	 */
	RouteViewHolder(SelectRouteActivity activity) {
		// getView fills these fields once when it inflates a row, and the holder is then reused
		// through the view's tag.
		super();
		this.activity = activity;
	}
}
