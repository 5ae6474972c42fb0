/*
 * Builds and posts a system notification for a received push message. Tapping it opens
 * MessageCenterDetailActivity with the message's content, type name and date passed as extras.
 * Posting is skipped when the isMassage flag in the is_massage preferences is false, and that flag
 * defaults to true when unset. Notification ids rotate from 0 to 49 in the static notificationId
 * counter, and each PendingIntent gets a random request code.
 */
package com.zx.hwotc.baidupush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MessageReceiveBean;
import com.zx.hwotc.bean.MessageReceiveItemBean;
import com.zx.hwotc.ui.MessageCenterDetailActivity;
import com.zx.hwotc.util.AppUtils;

/**
 * 功能描述：通知帮助者
 */

public class NotificationHelper {
	private static String serviceName = Context.NOTIFICATION_SERVICE;
	private static Intent intent;
	private static PendingIntent pendingIntent;
	private static SharedPreferences prefs;

	/**
	 * 产生随机id
	 * 
	 * @return 随机id
	 */
	public static int randomId() {
		// Math.random returns a value in [0,1), so after truncation the result lies between
		// 1073741823 and 2147483646 and is always positive. A fresh request code keeps
		// FLAG_UPDATE_CURRENT from rewriting the extras of an earlier notification's
		// PendingIntent. Two calls can still draw the same code by chance.
		return (int) (0x3FFFFFFF + Math.random() * 0x40000000);
	}

	/**
	 * Shared by all calls. It wraps to 0 after 49, so the 51st message replaces notification 0 if
	 * that one is still shown.
	 */
	public static int notificationId = 0;

	/**
	 * 消息展示
	 * 
	 * @param messageReceived 收到的推送消息
	 */
	public static void showNotification(MessageReceiveBean messageReceived) {
		NotificationManager notificationManager = (NotificationManager) AppUtils
				.getContext().getSystemService(serviceName);

		// A null custom_content fails here, because its fields feed every intent extra.
		MessageReceiveItemBean custom_content = messageReceived
				.getCustom_content();
		custom_content.getObjType();

		intent = new Intent(AppUtils.getContext(),
				MessageCenterDetailActivity.class);
		intent.putExtra("content", custom_content.getSmsContent());
		intent.putExtra("title", custom_content.getSmsTypeName());
		intent.putExtra("date", custom_content.getCreateDate());

		// NEW_TASK is required because the activity is started from the application context and
		// not from an activity. CLEAR_TOP removes activities above an existing
		// MessageCenterDetailActivity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		pendingIntent = PendingIntent.getActivity(AppUtils.getContext(),
				randomId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Bitmap mBitmap = BitmapFactory.decodeResource(
				AppUtils.getResources(), R.drawable.share_logo);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				AppUtils.getContext())
				.setSmallIcon(R.drawable.share_logo)
				.setContentTitle(messageReceived.getTitle())
				.setContentText(messageReceived.getDescription());
		mBuilder.setTicker(messageReceived.getTitle());
		mBuilder.setLargeIcon(mBitmap);
		mBuilder.setAutoCancel(true);
		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		mBuilder.setContentIntent(pendingIntent);
		prefs = AppUtils.getContext().getSharedPreferences("is_massage",
				Context.MODE_PRIVATE);
		boolean isMassage = prefs.getBoolean("isMassage", true);
		Log.e("NotificationUtil", isMassage + "is_massage-------------");
		if (isMassage) {
			notificationManager.notify(notificationId, mBuilder.getNotification());
		}
		// The counter advances even when the preference suppresses posting.
		notificationId++;
		if (notificationId == 50) {
			notificationId = 0;
		}
	}
}
