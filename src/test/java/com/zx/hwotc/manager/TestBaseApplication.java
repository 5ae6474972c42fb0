package com.zx.hwotc.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;

import java.util.Collections;

/**
 * The host's part of the start: on a device the app's main process reports the pid that BaseApplication
 * compares with the main thread's id; Robolectric's process is made to report the same.
 */
public class TestBaseApplication extends BaseApplication {
	@Override
	public void onCreate() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(
				new ActivityManager.RunningAppProcessInfo(getPackageName(), Process.myTid(), null)));
		super.onCreate();
	}
}
