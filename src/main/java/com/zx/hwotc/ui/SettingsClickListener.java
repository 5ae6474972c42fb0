/*
 * Passes a click straight to SystemSettingsActivity.openSettings; the clicked view is not used.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SettingsClickListener implements OnClickListener {
	
	final SystemSettingsActivity activity;
	
	SettingsClickListener(final SystemSettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.openSettings();
	}

}
