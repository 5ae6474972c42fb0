/*
 * Pays for one order on click: if the isWalletValid flag in MyOrderFragment's preferences is true
 * it asks the owning MyOrderFragment to show its pay dialog, otherwise it calls payOrder with the
 * same order and amount.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

class PayClickListener implements View.OnClickListener {

	final MyOrderFragment owner;
	private double amount;
	private MyOrderListItemBean order;
	public PayClickListener(MyOrderFragment owner,MyOrderListItemBean order,double amount){
		this.owner=owner;
		this.amount=amount;
		this.order=order;
	}
	@Override
	public void onClick(View v) {
		if(MyOrderFragment.preferences.getBoolean("isWalletValid", false)){
			owner.showPayDialog(order,amount);
		}else{
			owner.payOrder(order,amount);
		}
		
	}
	
}
