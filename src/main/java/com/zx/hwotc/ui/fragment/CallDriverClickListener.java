/*
 * On a tap, shows PayDialogs' call-phone dialog for one order's driver. The dialog gets the
 * driver's name and phone number, read from the order bean at tap time.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.PayDialogs;

class CallDriverClickListener implements View.OnClickListener
{
	final MyOrderAdapter owner;
	private final MyOrderListItemBean orderBean;

	CallDriverClickListener(MyOrderAdapter owner, MyOrderListItemBean orderBean)
	{
		this.owner = owner;
		this.orderBean = orderBean;
	}

	@Override
	public void onClick(View v)
	{
		PayDialogs.showCallPhoneDialog(
				owner.fragment.getActivity(),
				this.orderBean.getCarDriverName(),
				this.orderBean.getCarDriverPhone());
	}
}
