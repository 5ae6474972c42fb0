/*
 * Click handler that only dismisses the given dialog; onClick does not use the activity reference
 * it keeps.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.ui.view.dialog.ActionDialog;

class DismissClickListener implements View.OnClickListener {
	private final ActionDialog dialog;
	final DriverAuditActivity activity;

	DismissClickListener(DriverAuditActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
