/*
 * Carries out a cancel confirmed in the dialog held by a CancelOrderListener. It closes that
 * dialog, stores a cancelable progress dialog on the order fragment, then asks the fragment to set
 * the order to status 4. The owner's dialog must already be set.
 */
package com.zx.hwotc.ui.fragment;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

class CancelOrderClickListener implements View.OnClickListener
{
	final CancelOrderListener owner;
	private final MyOrderListItemBean orderBean;

	CancelOrderClickListener(CancelOrderListener owner, MyOrderListItemBean orderBean)
	{
		this.owner = owner;
		this.orderBean = orderBean;
	}

	@Override
	public void onClick(View v)
	{
		this.owner.dialog.dismiss();
		this.owner.adapter.fragment.loadingDialog = ProgressDialog.show(
				this.owner.adapter.fragment.getActivity(), null, "正在取消该订单。。。", false, true);
		this.owner.adapter.fragment.updateOrderStatus(this.orderBean, 4);
	}
}
