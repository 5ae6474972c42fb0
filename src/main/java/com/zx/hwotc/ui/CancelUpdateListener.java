/*
 * Dialog button handler that clears IndexActivity's updating flag and then asks the activity to
 * exit the app.
 */
package com.zx.hwotc.ui;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;

	CancelUpdateListener(IndexActivity indexActivity) {
		this.activity = indexActivity;
	}

	public void onClick(DialogInterface dialog, int which) {

		activity.updating = false;
		activity.exitApp();
	}
}
