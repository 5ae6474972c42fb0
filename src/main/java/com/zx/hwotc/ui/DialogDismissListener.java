/*
 * On a click, clears SystemSettingsActivity's static isChecking flag and then dismisses the dialog
 * it was given, the same reset DialogCancelListener makes on cancel.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissListener implements OnClickListener {

	final SystemSettingsActivity activity;
	private final Dialog dialog;
	DialogDismissListener(final SystemSettingsActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		SystemSettingsActivity.isChecking = false;
		dialog.dismiss();
	    
	}
}
