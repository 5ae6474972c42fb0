/*
 * Holds the title, status and detail TextViews and the row and button layouts of one order view,
 * plus the owning activity.
 */
package com.zx.hwotc.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {
	final MyOrderDetailActivity activity;
	TextView detailText;
	public LinearLayout buttonLayout;
	TextView titleText;
	TextView statusText;
	public LinearLayout rowLayout;

	OrderViewHolder(MyOrderDetailActivity myOrderDetailActivity) {
		this.activity = myOrderDetailActivity;
	}
}
