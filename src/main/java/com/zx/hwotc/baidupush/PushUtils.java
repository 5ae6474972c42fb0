/*
 * Static helpers for the push receiver: a shared in-memory log buffer, a lookup of application
 * meta-data declared in the manifest, and saving whether push binding succeeded.
 */
package com.zx.hwotc.baidupush;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class PushUtils {

	// 推送回调追加的日志文本
	public static String logText = "";

	public static String getMetaData(Context context, String key) {

		ApplicationInfo ai;
		String value = null;
		// Returns null for a null context or key, an unknown package, missing meta-data or an
		// absent key. Otherwise it returns the string value.
		if (context == null || key == null) {
			return null;
		}
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = null;
			if (ai != null) {
				bundle = ai.metaData;
			}
			if (bundle != null) {
				value = bundle.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		return value;
	}

	public static void saveBindFlag(Context context, boolean state) {
		// Stored as "ok" or "not" under bind_flag in the default shared preferences. commit writes
		// synchronously.
		String stateFlag = state ? "ok" : "not";
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bind_flag", stateFlag);
		editor.commit();
	}
}
