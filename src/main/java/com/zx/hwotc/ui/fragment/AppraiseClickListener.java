/*
 * Opens MyAppraiseActivity for one order from the order list and passes the order's id as the
 * "orderId" extra. The activity is started through the adapter's fragment, so that fragment must
 * be attached when the tap arrives.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.ui.MyAppraiseActivity;

class AppraiseClickListener implements View.OnClickListener
{
	final MyOrderAdapter owner;
	private final MyOrderListItemBean orderBean;

	AppraiseClickListener(MyOrderAdapter owner, MyOrderListItemBean orderBean)
	{
		this.owner = owner;
		this.orderBean = orderBean;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.owner.fragment.getActivity(),
				MyAppraiseActivity.class);
		intent.putExtra("orderId", this.orderBean.getOrderId());
		this.owner.fragment.startActivity(intent);
	}
}
