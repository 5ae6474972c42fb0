/*
 * Shows the call-phone dialog for the driver of one order when its view is tapped. The fragment's
 * activity is the dialog's context, and the driver's name and phone come from the bean.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.PayDialogs;

class CallDriverItemListener implements View.OnClickListener
{
	final MyOrderAdapter owner;
	private final MyOrderListItemBean orderBean;

	CallDriverItemListener(MyOrderAdapter owner, MyOrderListItemBean orderBean)
	{
		this.owner = owner;
		this.orderBean = orderBean;
	}

	@Override
	public void onClick(View v)
	{
		PayDialogs.showCallPhoneDialog(
				this.owner.fragment.getActivity(),
				this.orderBean.getCarDriverName(),
				this.orderBean.getCarDriverPhone());
	}
}
