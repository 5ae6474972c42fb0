/*
 * Runs a confirmed cancel. It closes the warning dialog held by its CancelOrderConfirmListener,
 * stores a cancelable progress dialog on the order fragment's loadingDialog, and asks that
 * fragment to move the order to status 4.
 */
package com.zx.hwotc.ui.fragment;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

class CancelOrderRequestListener implements View.OnClickListener
{
	final CancelOrderConfirmListener owner;
	private final MyOrderListItemBean orderBean;

	CancelOrderRequestListener(CancelOrderConfirmListener owner, MyOrderListItemBean orderBean)
	{
		this.owner = owner;
		this.orderBean = orderBean;
	}

	@Override
	public void onClick(View v)
	{
		this.owner.dialog.dismiss();

		// The fragment is reached in two hops: first this owner's adapter owner, then that
		// adapter's fragment.
		this.owner.owner.fragment.loadingDialog = ProgressDialog.show(
				this.owner.owner.fragment.getActivity(), null, "正在取消该订单。。。", false, true);
		this.owner.owner.fragment.updateOrderStatus(this.orderBean, 4);
	}
}
