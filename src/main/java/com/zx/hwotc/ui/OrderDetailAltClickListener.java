/*
 * Click handler that calls republishOrder on the activity held by OrderDetailTask, with the item
 * and order list given at construction. It acts exactly like OrderDetailClickListener.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

import java.util.List;

class OrderDetailAltClickListener implements View.OnClickListener {
	final OrderDetailTask adapter;
	private final MyOrderListItemBean item;
	private final List orderList;

	OrderDetailAltClickListener(OrderDetailTask adapter,
			MyOrderListItemBean item, List orderList) {
		this.adapter = adapter;
		this.item = item;
		this.orderList = orderList;
	}
	@Override
	public void onClick(View view) {
		adapter.activity.republishOrder(this.item, this.orderList);
	}

}
