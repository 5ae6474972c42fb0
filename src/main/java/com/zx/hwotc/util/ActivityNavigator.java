/*
 * Static helpers that build or start intents for moving between screens.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityNavigator {

	/** 拨号界面 */
	public static Intent createDialIntent(String phone) {
		// The phone is appended unchanged after "tel:". ACTION_DIAL opens the dialer with the
		// number but does not place the call.
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
	}

	public static void navigateTo(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void navigateForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
		Intent intent = new Intent(activity, cls);
		// With null extras, the activity is started with none.
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivityForResult(intent, requestCode);
	}
}
