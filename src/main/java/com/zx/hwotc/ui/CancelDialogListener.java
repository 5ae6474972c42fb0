/*
 * Closes the activity's unbind dialog without unbinding the card.
 */
package com.zx.hwotc.ui;

import android.view.View;

class CancelDialogListener implements View.OnClickListener{
	final BoundBankCardActivity activity;

	CancelDialogListener(BoundBankCardActivity boundBankCardActivity){
		activity = boundBankCardActivity;
	}

	@Override
	public void onClick(View v){
		activity.unBindDialog.dismiss();
	}
}
