/*
 * Confirm button of the cancel-order warning. It closes that dialog, shows a cancelable progress
 * dialog and starts the order operation with the activity's current opIndex.
 */
package com.zx.hwotc.ui;

import android.app.ProgressDialog;
import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
	final CancelOrderClickListener listener;

	ConfirmCancelClickListener(
			CancelOrderClickListener cancelOrderClickListener) {
		listener = cancelOrderClickListener;
	}

	public void onClick(View view) {
		listener.dialog.dismiss();
		listener.activity.progressDialog = ProgressDialog.show(listener.activity, null,
				"正在取消该订单。。。", false, true);
		listener.activity.performOrderOperation(listener.item, listener.activity.opIndex);
	}
}
