/*
 * Turns progress messages from a download into updates of IndexActivity's progress bar, speed
 * label and percent label, and shows a server-error toast for message code 3. It writes to the
 * activity's package-visible views directly, so those views must be set before code-1 messages
 * arrive.
 */
package com.zx.hwotc.ui;

import android.os.Handler;
import android.os.Message;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

class DownloadProgressHandler extends Handler {

    final IndexActivity indexActivity;

    DownloadProgressHandler(IndexActivity activity) {
        indexActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int count = 0;
        Object lastTotalObj = null;
        long lastTotal = 0L;
        switch (msg.what) {
            case 1:
                lastTotalObj = msg.obj;
                if (lastTotalObj != null) {
                    lastTotal = (Long) lastTotalObj;
                }
                count = msg.arg1;
                // Code-1 messages are dropped while the activity's progress bar is null.
                if (indexActivity.downloadProgressBar == null) {
                    return;
                }
                indexActivity.downloadProgressBar.incrementProgressBy(count);
                int downloaded = indexActivity.downloadProgressBar.getProgress();
                int total = indexActivity.downloadProgressBar.getMax();
                if (lastTotal != 0L) {
                    // Worked example: downloaded 3000 and lastTotal 3 give 3000/3*1000 = 1000000.
                    // 1000000/1048576 is 0, so the K branch prints "976K/S". The M unit appears
                    // only once the quotient exceeds 1, that is from 2×1048576 upward.
                    int speed = (int) (downloaded / lastTotal * 1000L);
                    String speedString;
                    if (speed / 1048576 > 1) {
                        speedString = String.valueOf(speed / 1048576) + "M/S";
                    } else {
                        speedString = String.valueOf(speed / 1024) + "K/S";
                    }
                    indexActivity.downloadSpeedText.setText(speedString);
                }
                if (total != 0) {
                    // Multiplying by 100L first does the math in long, so 512 of 2048 gives
                    // 51200/2048 = "25%".
                    indexActivity.downloadProgressText.setText("" + 100L * downloaded / total + "%");
                }
                break;
            case 3:
                AppUtils.showToast(indexActivity.getString(R.string.server_error), indexActivity);
                break;
        }
    }
}
