/*
 * Dialog button handler that opens IndexActivity's download dialog for the given version bean, the
 * same call CheckVersionTask makes directly for forced updates on wifi.
 */
package com.zx.hwotc.ui;

import android.content.DialogInterface;

import com.zx.hwotc.bean.UpdateVersionContentBean;

class StartUpdateListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;
	private final UpdateVersionContentBean bean;

	StartUpdateListener(IndexActivity indexActivity, UpdateVersionContentBean bean) {
		this.activity = indexActivity;
		this.bean = bean;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.showDownloadDialog(bean);
	}
}
