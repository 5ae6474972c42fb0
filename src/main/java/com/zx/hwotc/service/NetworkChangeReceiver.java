/*
 * Reacts to connectivity changes and the app's ENTER_APPLICATION broadcast for
 * SysStaticDataService, keeping AppState.netFlag current and triggering the static-data check.
 */
package com.zx.hwotc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.TaskLauncher;
import com.zx.hwotc.util.LogUtil;

class NetworkChangeReceiver extends BroadcastReceiver {
	final SysStaticDataService service;

	NetworkChangeReceiver(SysStaticDataService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) service
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String action = intent.getAction();
		LogUtil.logDebug("SysStaticDataService", "onReceive action: "+ action);
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			// A null active network means no connection; only an available one triggers the check,
			// so data loads once the network returns.
			if (null != networkInfo && networkInfo.isAvailable()) {
				AppState.netFlag = true;
				LogUtil.logDebug("SysStaticDataService",
						"onReceive AppConstants.NET_FLAG is true");
				service.checkEnterApplication();
			} else {
				AppState.netFlag = false;
				LogUtil.logDebug( "SysStaticDataService",
						"onReceive AppConstants.NET_FLAG is false");
			}
		} else if (intent.getAction().equals("com.zx.hwotc.ENTER_APPLICATION")) {
			LogUtil.logDebug("SysStaticDataService", "onReceive ENTER_APPLICATION");
			service.checkEnterApplication();
			TaskLauncher.startTask();
		}
	}
}
