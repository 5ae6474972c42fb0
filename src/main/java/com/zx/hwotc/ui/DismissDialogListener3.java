/*
 * Closes the dialog passed to its constructor when the view it is attached to is clicked.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {

	private final Dialog dialog;
	final PublishGoodsActivity activity;
	DismissDialogListener3(PublishGoodsActivity activity,
			Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
