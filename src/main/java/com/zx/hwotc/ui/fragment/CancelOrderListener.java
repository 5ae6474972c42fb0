/*
 * Click handler for the cancel button of a state-1 order. It logs a CancelOrder statistics event,
 * then shows a confirm dialog whose buttons get DismissDialogListener and
 * CancelOrderClickListener.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.PayDialogs;

/**
 * 点击取消订单
 */
class CancelOrderListener implements View.OnClickListener {
	private final MyOrderListItemBean orderItem;

	CancelOrderListener(MyOrderAdapter adapter, MyOrderListItemBean bean) {
		this.adapter = adapter;
		orderItem = bean;
	}

	@Override
	public void onClick(View v) {
		StatService.onEvent(adapter.fragment.getActivity(), "CancelOrder", "取消订单", 1);
		dialog = PayDialogs.showWarnDialog(this.adapter.fragment.getActivity(), "确定取消此订单?", new DismissDialogListener(this), new CancelOrderClickListener(this, orderItem));
	}

	final MyOrderAdapter adapter;
	/**
	 * Holds the shown dialog; both button listeners are given this object, so the dialog can be
	 * reached from them.
	 */
	Dialog dialog;
}
