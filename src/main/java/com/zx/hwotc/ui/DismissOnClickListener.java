/*
 * Cancel button of the cancel-order warning; it only dismisses the dialog stored in
 * CancelOrderClickListener and leaves the order untouched.
 */
package com.zx.hwotc.ui;

import android.view.View;

//订单
class DismissOnClickListener implements View.OnClickListener {
	final CancelOrderClickListener listener;

	DismissOnClickListener(CancelOrderClickListener cancelOrderClickListener) {
		listener = cancelOrderClickListener;
	}

	public void onClick(View view) {
		listener.dialog.dismiss();
	}
}
