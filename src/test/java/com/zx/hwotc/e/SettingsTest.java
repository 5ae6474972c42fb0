/*
 * Goes through system settings in one session. The push switch is turned off and the choice is
 * saved in shared preferences. The version check first reports the app is up to date, then offers
 * an update dialog after the test server advertises version 2, and that dialog is cancelled.
 * Logging out clears the login state, and in a fresh index the personal tab leads to registration.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.RegisterActivity;
import com.zx.hwotc.ui.SystemSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** System settings: push messages on/off, version check, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void switchesPushChecksTheVersionAndLogsOut() {
		IndexActivity index = ProfileTest.personalTab();
		index.findViewById(R.id.ll_system_settings).performClick();
		SystemSettingsActivity settings = TestSupport.next(index, SystemSettingsActivity.class);

		settings.findViewById(R.id.receivesOpIB).performClick();
		E.toast("设置成功");
		assertEquals("消息已关闭", E.text(settings, R.id.receivesText));
		// The default passed here is true, so the check passes only if the switch actually wrote
		// false under isMassage.
		assertFalse(settings.getSharedPreferences("is_massage", Context.MODE_PRIVATE).getBoolean("isMassage", true));

		settings.findViewById(R.id.updateVersionLL).performClick();
		E.toast("当前版本V1.0，已是最新版本");
		// Raising the server's Android version config makes the next check find a newer version;
		// the finally block puts it back to 1 even if an assert fails, so later tests still see
		// the app as up to date.
		TestSupport.server().setConfig("APP_VERSION_ANDROID", "2", 0);
		try {
			settings.findViewById(R.id.updateVersionLL).performClick();
			TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
			Dialog update = ShadowDialog.getLatestDialog();
			assertEquals("发现新版本，是否立即更新？", ((android.widget.TextView) update.findViewById(R.id.dialog_message)).getText().toString());
			update.findViewById(R.id.cancel).performClick();
			assertFalse(SystemSettingsActivity.isChecking);
		} finally {
			TestSupport.server().setConfig("APP_VERSION_ANDROID", "1", 0);
		}

		settings.findViewById(R.id.break_login_but).performClick();
		E.toast("注销成功");
		assertFalse(AppState.isLoggedIn);
		// Logging out starts a new IndexActivity, which is used from here on instead of the old
		// one.
		IndexActivity fresh = TestSupport.next(settings, IndexActivity.class);
		fresh.findViewById(R.id.personCenterRB).performClick();
		// With no login, the personal tab opens registration instead of the profile.
		E.started(fresh, RegisterActivity.class);
	}
}
