/*
 * Looks up the active network through ConnectivityManager to say whether it is connected and which
 * kind it is. Both public methods share the lookup below, which tolerates a missing service.
 */
package com.zx.hwotc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zx.hwotc.R;

/**
 * 网络状态
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A null info, from no active network or no service, counts as unavailable.
		return info != null && info.isConnected();
	}

	/** wifi时返回R.string.wifi，否则为移动网络的子类型名，无网络或无子类型名时为"" */
	public static String getNetworkType() {
		NetworkInfo info = activeNetwork(AppUtils.getContext());
		if (info == null) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return AppUtils.getString(R.string.wifi);
		}
		// The subtype name comes from the platform, for example LTE. A null name becomes the empty
		// string.
		return info.getSubtypeName() == null ? "" : info.getSubtypeName();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
