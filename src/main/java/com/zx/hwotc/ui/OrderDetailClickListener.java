/*
 * Click handler that passes its item and order list to republishOrder on the activity held by the
 * OrderDetailTask given as adapter. OrderDetailAltClickListener does the same.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

import java.util.List;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderDetailTask adapter;
	private final MyOrderListItemBean item;
	private final List orderList;

	OrderDetailClickListener(OrderDetailTask adapter,
			MyOrderListItemBean item, List orderList) {
		this.adapter = adapter;
		this.item = item;
		this.orderList = orderList;
	}
	@Override
	public void onClick(View v) {
		adapter.activity.republishOrder(this.item, this.orderList);

	}

}
