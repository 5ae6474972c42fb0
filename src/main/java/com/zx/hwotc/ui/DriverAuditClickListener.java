package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.ui.view.dialog.ActionDialog;

/**
 * Opens the gallery for the request code captured at construction, then closes the dialog.
 */
class DriverAuditClickListener implements View.OnClickListener {
	private final ActionDialog dialog;
	final DriverAuditActivity activity;
	private final int requestCode;

	DriverAuditClickListener(DriverAuditActivity activity, int requestCode, ActionDialog dialog) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.pickImage(requestCode);
		dialog.dismiss();
	}
}
