/*
 * Opens PaymentActivity with the amount typed on the recharge screen and isUionPayment set to
 * false, then closes the payment choice dialog; UnionPaymentClickListener differs only in that
 * flag.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class NormalPaymentClickListener implements OnClickListener {
	final RechargeActivity activity;
	NormalPaymentClickListener(final RechargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.getApplicationContext(), PaymentActivity.class);
		intent.putExtra("moneyStr", this.activity.inputMoney);
		intent.putExtra("isUionPayment", false);
		this.activity.startActivity(intent);
		this.activity.payDialog.dismiss();
	}
}
