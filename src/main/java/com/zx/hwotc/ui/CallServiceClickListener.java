/*
 * Dials the customer service number, then closes the forgotten-password dialog held by its owner.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.util.ActivityNavigator;
import com.zx.hwotc.util.AppUtils;

class CallServiceClickListener implements View.OnClickListener {
	
	private final BalanceItemClickListener owner;

	CallServiceClickListener(BalanceItemClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = ActivityNavigator.createDialIntent(
				owner.activity.getString(R.string.customer_number));
		// The call is started through AppUtils.getContext() with the new-task flag, which Android
		// needs when the starting context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.getContext().startActivity(intent);
		owner.dialog.dismiss();
	}
	
}
