/*
 * Checks push handling. After startApp, bind_flag must be ok and the channel id must be non-empty.
 * With upload switched on, a login must send request 50004 carrying that channel and the logged-in
 * phone. A delivered push message must post one notification whose content intent opens the
 * message detail with the fields from custom_content.
 */
package com.zx.hwotc.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.BaseActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MessageCenterDetailActivity;
import com.zx.hwotc.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Push binding and its upload, and a push message as a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void bindingIsSavedAndUploadedAfterLoginWhenUploadIsOn() {
		final StubServer server = TestSupport.server();
		IndexActivity index = TestSupport.startApp();
		Application app = RuntimeEnvironment.getApplication();
		// Checked without waiting, so the binding must be stored by the time startApp returns.
		assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(app).getString("bind_flag", ""));
		final String channel = BaseActivity.appConfig.getString("pushChannelId");
		assertTrue(channel.length() > 0);
		// Switched on before the login, so the upload this test waits for can happen.
		AppState.isPushBindEnabled = true;
		index.findViewById(R.id.personCenterRB).performClick();
		TestSupport.login(TestSupport.next(index, RegisterActivity.class), "13912340003");
		// login starts the push service again; its binding goes up with the new session
		TestSupport.waitFor(() -> server.lastRequest("50004") != null
				&& server.lastRequest("50004").contains("\"pushChannelId\":\"" + channel + "\""));
		// billId carries the phone number the session logged in with.
		assertTrue(server.lastRequest("50004").contains("\"billId\":\"13912340003\""));
	}

	@Test
	public void pushMessageBecomesNotificationOpeningTheMessage() {
		TestSupport.startApp();
		Application app = RuntimeEnvironment.getApplication();
		// The payload's custom_content holds the fields that end up as the detail screen's extras.
		PushManager.deliverMessage(app, "{\"title\":\"订单消息\",\"description\":\"司机已接单\",\"custom_content\":"
				+ "{\"smsId\":5,\"smsContent\":\"您的订单已被司机接单\",\"smsTypeName\":\"订单消息\",\"createDate\":\"2024-01-01 10:00\"}}");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits until exactly one notification has been posted.
		TestSupport.waitFor(() -> shadowOf(nm).size() == 1);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		// The pending intent's saved intent shows what a tap would open, without firing it.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MessageCenterDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("您的订单已被司机接单", open.getStringExtra("content"));
		assertEquals("订单消息", open.getStringExtra("title"));
		assertEquals("2024-01-01 10:00", open.getStringExtra("date"));
		// Building the detail screen from that intent checks that it starts with these extras.
		Robolectric.buildActivity(MessageCenterDetailActivity.class, open).setup();
	}
}
