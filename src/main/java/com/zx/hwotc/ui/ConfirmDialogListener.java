package com.zx.hwotc.ui;

import android.view.View;

class ConfirmDialogListener implements View.OnClickListener{
	final BoundBankCardActivity activity;

	ConfirmDialogListener(BoundBankCardActivity paramBoundBankCardActivity){
		activity = paramBoundBankCardActivity;
	}

	@Override
	public void onClick(View paramView){
		// Runs onAddressSelected before dismissing, so that call still sees the dialog open.
		activity.onAddressSelected();
		activity.unBindDialog.dismiss();
	}
}
