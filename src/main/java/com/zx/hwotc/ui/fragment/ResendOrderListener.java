/*
 * Click handler for the reissue button of state-6 orders. It passes the row's bean, its
 * extra-destination list and its ViewHolder to the fragment's publishAgain.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

import java.util.List;

class ResendOrderListener implements View.OnClickListener {
	private final MyOrderListItemBean orderItem;
	/**
	 * Untyped list; MyOrderAdapter passes the row's OtherDesAddrsOutItemBean list here.
	 */
	private final List otherDesAddrsOut;
	private final ViewHolder holder;

	ResendOrderListener(MyOrderAdapter adapter, MyOrderListItemBean bean, List list, ViewHolder viewHolder) {
		this.adapter = adapter;
		orderItem = bean;
		otherDesAddrsOut = list;
		holder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.publishAgain(orderItem, otherDesAddrsOut, holder);
	}

	final MyOrderAdapter adapter;
}
