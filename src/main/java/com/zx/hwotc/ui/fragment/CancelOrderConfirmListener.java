/*
 * Asks the user to confirm cancelling one order. It shows a warning dialog whose two handlers are
 * ConfirmDismissListener, which only closes it, and CancelOrderRequestListener, which starts the
 * cancel.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.PayDialogs;

class CancelOrderConfirmListener implements View.OnClickListener
{
	final MyOrderAdapter owner;
	private final MyOrderListItemBean orderBean;
	/**
	 * Set from showWarnDialog's return value. Both handlers dismiss the dialog through this field.
	 */
	Dialog dialog;

	CancelOrderConfirmListener(MyOrderAdapter owner, MyOrderListItemBean order)
	{
		this.owner = owner;
		this.orderBean = order;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog = PayDialogs.showWarnDialog(
				this.owner.fragment.getActivity(),
				"确定取消此订单?",
				new ConfirmDismissListener(this),
				new CancelOrderRequestListener(this, this.orderBean));
	}
}
