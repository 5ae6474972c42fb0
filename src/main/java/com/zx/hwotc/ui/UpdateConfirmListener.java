/*
 * Update confirm button that hands the version bean to IndexActivity.downloadOrInstall and only
 * then dismisses the dialog it was created with, leaving the updating flag untouched.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.hwotc.bean.UpdateVersionContentBean;

class UpdateConfirmListener implements View.OnClickListener {
	final IndexActivity activity;
	private final UpdateVersionContentBean bean;
	private final Dialog dialog;

	UpdateConfirmListener(IndexActivity indexActivity, UpdateVersionContentBean bean, Dialog dialog) {
		this.activity = indexActivity;
		this.bean = bean;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		activity.downloadOrInstall(bean);
		dialog.dismiss();
	}
}
