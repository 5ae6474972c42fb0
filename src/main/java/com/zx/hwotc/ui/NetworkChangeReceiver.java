/*
 * Starts a version check on IndexActivity when the network becomes available. On a
 * CONNECTIVITY_ACTION broadcast with an available active network, it checks whether
 * lastCheckVersionTime in preferences falls on today. If it does not, and no check is running, it
 * sets activity.updating and calls startVersionCheck.
 */
package com.zx.hwotc.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import com.zx.hwotc.util.LogUtil;

class NetworkChangeReceiver extends BroadcastReceiver {
    final IndexActivity activity;

    NetworkChangeReceiver(IndexActivity indexActivity) {
        activity = indexActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        String action = intent.getAction();
        LogUtil.logDebug(IndexActivity.TAG, "onReceive action: " + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                // 有网络连接
                LogUtil.logDebug(IndexActivity.TAG, "onReceive AppConstants.NET_FLAG is true");
                // A missing key yields -1, which is never today, so a device with no stored time
                // checks on its first connected broadcast.
                if (!DateUtils.isToday(IndexActivity.preferences.getLong("lastCheckVersionTime", -1))) {
                    LogUtil.logDebug(IndexActivity.TAG, "Isn't today! check version");
                    // The flag is set before the call, so a second broadcast arriving meanwhile
                    // does not start another check.
                    if (!activity.updating) {
                        activity.updating = true;
                        activity.startVersionCheck();
                    }
                }
            }
        }
    }
}
