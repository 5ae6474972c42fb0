/*
 * Click handler for the monitor button of state-8 orders; it passes the row's order bean to the
 * fragment's runOrderOperation.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

class MonitorOrderListener implements View.OnClickListener {
	private final MyOrderListItemBean orderItem;

	MonitorOrderListener(MyOrderAdapter adapter, MyOrderListItemBean bean) {
		this.adapter = adapter;
		orderItem = bean;
	}

	@Override
	public void onClick(View arg0) {
		adapter.fragment.runOrderOperation(orderItem);
	}

	final MyOrderAdapter adapter;
}
