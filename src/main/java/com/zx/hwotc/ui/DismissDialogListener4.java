package com.zx.hwotc.ui;

import android.view.View;

/**
 * On click, closes the unbind confirm dialog; the dialog is read at click time because it is
 * assigned only after this listener is built.
 */
class DismissDialogListener4 implements View.OnClickListener {
	final BoundBankCardActivity activity;

	DismissDialogListener4(BoundBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.unBindDialog.dismiss();
	}
}
