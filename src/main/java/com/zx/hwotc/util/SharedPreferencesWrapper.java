/*
 * Holds a SharedPreferences opened in MODE_MULTI_PROCESS. Outside code can obtain one only through
 * create, because the constructor is private, and then reads and writes through the public field.
 */
package com.zx.hwotc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 多进程可见的SharedPreferences
 */
public class SharedPreferencesWrapper {
	public final SharedPreferences preferences;

	private SharedPreferencesWrapper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	@SuppressWarnings("deprecation")
	public static SharedPreferencesWrapper create(Context context, String name) {
		return new SharedPreferencesWrapper(context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS));
	}
}
