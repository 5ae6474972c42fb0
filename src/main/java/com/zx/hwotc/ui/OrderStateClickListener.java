/*
 * Click handler that hands its order item to confirmOrderAction on the activity reached through
 * the OrderDetailTask passed as adapter.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

class OrderStateClickListener implements View.OnClickListener {
	final OrderDetailTask adapter;
	private final MyOrderListItemBean item;

	OrderStateClickListener(OrderDetailTask adapter,
			MyOrderListItemBean item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		adapter.activity.confirmOrderAction(this.item);
	}

}
