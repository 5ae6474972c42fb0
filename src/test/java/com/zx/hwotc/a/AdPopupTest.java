/*
 * Drives the home screen through the first-launch tip dialog and the ad popup. Closing the tip
 * must clear isFirstIn. The right button must open a popup that dims the window to half alpha and
 * loads the configured advert URL in a WebView. The page's Android bridge must start the notice
 * screen with its title, and cancelling must restore full alpha.
 */
package com.zx.hwotc.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.NoticeDetailActivity;
import com.zx.hwotc.util.NoticeNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first-launch tip overlay and the home screen's ad popup. */
@RunWith(RobolectricTestRunner.class)
public class AdPopupTest {

	@Test
	public void firstLaunchTipShowsOnceThenAdPopupOpensItsPageAndBridge() {
		IndexActivity index = TestSupport.startApp();
		// The tip shows because each Robolectric test starts with empty preferences, so isFirstIn
		// still has its true default.
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		tip.findViewById(R.id.imageViewback).performClick();
		assertFalse(tip.isShowing());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.getBoolean("isFirstIn", true));

		index.findViewById(R.id.rightBtn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(0.5f, index.getWindow().getAttributes().alpha, 0);
		WebView page = (WebView) popup.getContentView().findViewById(R.id.index_ad_webview);
		// The expected URL is read from the same config store, so the test follows whatever value
		// that store holds.
		assertEquals(SystemConfigDbUtil.getInstance(index).getConfigValue("WOTC_ADVERT_GOOD"), shadowOf(page).getLastLoadedUrl());
		// the page's script calls Android.openNotice(url, title)
		((NoticeNavigator) shadowOf(page).getJavascriptInterface("Android")).openNotice("http://127.0.0.1/n.html", "活动");
		// Read right after the bridge call without waiting, so the notice screen must be started
		// synchronously.
		Intent notice = shadowOf(index).getNextStartedActivity();
		assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("活动", notice.getStringExtra("title"));

		popup.getContentView().findViewById(R.id.index_ad_cancel).performClick();
		assertFalse(popup.isShowing());
		// Alpha back at exactly 1 shows that dismissing the popup undoes the dimming.
		assertEquals(1f, index.getWindow().getAttributes().alpha, 0);
	}
}
