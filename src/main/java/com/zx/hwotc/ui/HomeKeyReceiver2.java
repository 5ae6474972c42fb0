/*
 * Listens for the system broadcast asking system dialogs to close, and acts only when its reason
 * extra equals the home-key value. Then, if the settings screen's download dialog is showing, it
 * dismisses the dialog and clears that field. It also cancels the downloader stored under the
 * activity's download key, when one exists.
 */
package com.zx.hwotc.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zx.hwotc.util.LogUtil;

/**
 * 点击Home键广播类
 */
public class HomeKeyReceiver2 extends BroadcastReceiver {
	   
	final String reasonKey = "reason";
	final String homeKeyValue = "homekey";
	final SystemSettingsActivity activity;
    public HomeKeyReceiver2(final SystemSettingsActivity activity){
    	this.activity = activity;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			// 点击Home键时 ， 返回的数据为homekey
			String reason = intent.getStringExtra(reasonKey);
			// reason is checked for null first because the broadcast may carry no reason extra.
			if (reason != null && reason.equals(homeKeyValue)) {
				if (activity.downloadDialog != null
						&& activity.downloadDialog.isShowing()) {
					LogUtil.logDebug("SystemSettingsActivity",
							"HomeBroadcastReceiver");
					// 隐藏并取消更新新版本对话框
					activity.downloadDialog.dismiss();
					activity.downloadDialog = null;
					// 如果下载任务不为空，则取消下载
					if (activity.downloadTask != null && activity.downloadTask.getDownloaders().get(activity.downloadTaskKey) != null) {
						activity.downloadTask.getDownloaders().get(activity.downloadTaskKey)
								.cancel();
					}

				}
			}
		}
	}
}
