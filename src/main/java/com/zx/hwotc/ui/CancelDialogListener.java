package com.zx.hwotc.ui;

import android.view.View;

class CancelDialogListener implements View.OnClickListener{
	final BoundBankCardActivity activity;

	CancelDialogListener(BoundBankCardActivity paramBoundBankCardActivity){
		activity = paramBoundBankCardActivity;
	}

	@Override
	public void onClick(View paramView){
		// Cancel only closes unBindDialog; no request is sent.
		activity.unBindDialog.dismiss();
	}
}
