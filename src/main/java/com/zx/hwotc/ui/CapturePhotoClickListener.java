/*
 * Click handler for a photo dialog item: it asks DriverAuditActivity to take a photo for the
 * stored position, then closes the dialog.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.ui.view.dialog.ActionDialog;

class CapturePhotoClickListener implements View.OnClickListener {
	private final ActionDialog dialog;
	final DriverAuditActivity activity;
	private final int position;

	CapturePhotoClickListener(DriverAuditActivity activity, int position, ActionDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto(position);
		dialog.dismiss();
	}
}
