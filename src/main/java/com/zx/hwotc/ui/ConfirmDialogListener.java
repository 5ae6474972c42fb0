package com.zx.hwotc.ui;

import android.view.View;

class ConfirmDialogListener implements View.OnClickListener{
	final BoundBankCardActivity activity;

	ConfirmDialogListener(BoundBankCardActivity boundBankCardActivity){
		activity = boundBankCardActivity;
	}

	@Override
	public void onClick(View v){
		// Runs unbindBankCard before dismissing, so that call still sees the dialog open.
		activity.unbindBankCard();
		activity.unBindDialog.dismiss();
	}
}
