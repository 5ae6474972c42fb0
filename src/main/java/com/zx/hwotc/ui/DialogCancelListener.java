/*
 * Clears SystemSettingsActivity's static isChecking flag whenever the dialog it is set on is
 * cancelled, as DialogDismissListener does on its click.
 */
package com.zx.hwotc.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class DialogCancelListener implements OnCancelListener {
	
	final SystemSettingsActivity activity;
	
	DialogCancelListener(final SystemSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel(final DialogInterface dialog) {
		SystemSettingsActivity.isChecking = false;
	}
}
