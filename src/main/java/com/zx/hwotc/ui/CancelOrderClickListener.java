/*
 * Asks the user to confirm cancelling an order with a warning dialog whose two button listeners
 * both point back to this object for its activity, item and dialog.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.PayDialogs;

class CancelOrderClickListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;
	/**
	 * Replaced on each click; DismissOnClickListener and ConfirmCancelClickListener dismiss
	 * whatever dialog is stored here.
	 */
	Dialog dialog;
	MyOrderListItemBean item;

	public CancelOrderClickListener(MyOrderDetailActivity activity,
			MyOrderListItemBean item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		dialog = PayDialogs.showWarnDialog(activity,
				"确定取消此订单?",
				new DismissOnClickListener(this),
				new ConfirmCancelClickListener(this));
	}

}
