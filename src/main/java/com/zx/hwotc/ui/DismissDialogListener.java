/*
 * Click handler that clears IndexActivity's updating flag and then dismisses the dialog it was
 * built with, so the flag is reset whenever this button closes it.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final IndexActivity activity;
	private final Dialog dialog;

	DismissDialogListener(IndexActivity indexActivity, Dialog dialog) {
		this.activity = indexActivity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		activity.updating = false;
		dialog.dismiss();
	}
}
