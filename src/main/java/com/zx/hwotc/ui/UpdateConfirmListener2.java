/*
 * On confirm, has the settings screen install or download the given version, sets the static
 * isDownloading flag, then dismisses the dialog.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.hwotc.bean.UpdateVersionContentBean;

class UpdateConfirmListener2 implements OnClickListener {

	final SystemSettingsActivity activity;
	private final UpdateVersionContentBean versionBean;
	private final Dialog dialog;
	UpdateConfirmListener2(final SystemSettingsActivity activity, UpdateVersionContentBean versionBean, Dialog dialog){
		this.activity = activity;
		this.versionBean = versionBean;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.installOrDownload(versionBean);
		// The flag is set after installOrDownload returns, whichever path it took.
		SystemSettingsActivity.isDownloading = true;
		dialog.dismiss();
	}

}
