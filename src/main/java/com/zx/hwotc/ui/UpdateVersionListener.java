/*
 * On a click, has the settings screen show its download dialog for the given version and then
 * dismisses the dialog holding this button. Unlike UpdateConfirmListener2 it sets no download
 * flag.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.hwotc.bean.UpdateVersionContentBean;

class UpdateVersionListener implements OnClickListener {

	private final UpdateVersionContentBean versionBean;
	final SystemSettingsActivity activity;
	private final Dialog dialog;
	UpdateVersionListener(final SystemSettingsActivity activity,UpdateVersionContentBean versionBean, Dialog dialog){
		this.activity = activity;
		this.versionBean = versionBean;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.showDownloadDialog(versionBean);
		dialog.dismiss();
	}

}
