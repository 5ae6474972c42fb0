package com.zx.hwotc.ui;

import android.view.View;

//钱包支付
class WalletPayClickListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;
	private double amount;

	public WalletPayClickListener(MyOrderDetailActivity activity, double amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		// A cached isWalletValid of true skips the pay-password check. A missing value means checking.
		if (MyOrderDetailActivity.preferences.getBoolean("isWalletValid", false)) {
			activity.startPayment(amount);
		} else {
			activity.startBalancePayment(amount);
		}
	}

}
