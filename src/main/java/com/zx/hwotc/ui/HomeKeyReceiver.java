/*
 * Reacts to the system closing its dialogs because of the home key. If IndexActivity's dialog is
 * showing, it dismisses the dialog, clears the field and cancels the downloader stored under the
 * activity's downloadKey. Any other action or reason, or a dialog that is not showing, leaves
 * everything unchanged.
 */
package com.zx.hwotc.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.download.DownloadTaskBase;

public class HomeKeyReceiver extends BroadcastReceiver {
    final IndexActivity activity;
    final String REASON_KEY;
    final String HOME_KEY;

    public HomeKeyReceiver(IndexActivity indexActivity) {
        activity = indexActivity;
        REASON_KEY = "reason";
        HOME_KEY = "homekey";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(REASON_KEY);
            // The reason extra can be absent, and the null check keeps equals from being called on
            // null.
            if (reason != null) {
                if (reason.equals(HOME_KEY)) {
                    if (activity.dialog != null && activity.dialog.isShowing()) {
                        LogUtil.logDebug(IndexActivity.TAG, "HomeBroadcastReceiver");
                        activity.dialog.dismiss();
                        // Clearing the field makes a later home press skip this block until a new
                        // dialog is assigned.
                        activity.dialog = null;

                        // Cancelling happens only inside the visible-dialog branch, so a download
                        // with no showing dialog keeps running.
                        if (activity.downloadTask != null && activity.downloadTask.getDownloaders()
                                .get(activity.downloadKey) != null) {
                            ((DownloadTaskBase) activity.downloadTask.getDownloaders().get(activity.downloadKey)).cancel();
                        }
                    }
                }
            }
        }
    }
}
