/*
 * Click handler that opens the call-phone dialog for an order's driver. It uses the driver name
 * and phone from the bean that was captured when the row was bound.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.PayDialogs;

/**
 * 执行呼叫车主的操作
 */
class CallDriverListener implements View.OnClickListener {
	private final MyOrderListItemBean orderItem;

	CallDriverListener(MyOrderAdapter myOrderAdapter, MyOrderListItemBean bean) {
		adapter = myOrderAdapter;
		orderItem = bean;
	}

	@Override
	public void onClick(View arg0) {
		PayDialogs.showCallPhoneDialog(adapter.fragment.getActivity(), orderItem.getCarDriverName(), orderItem.getCarDriverPhone());
	}

	final MyOrderAdapter adapter;
}
