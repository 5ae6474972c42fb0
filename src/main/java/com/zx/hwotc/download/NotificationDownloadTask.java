/*
 * Starts a download that reports through a notification, as an AsyncTask. onPreExecute creates the
 * notification builder and a default intent to IndexActivity, and posts a "start downloading"
 * notification. The background step then finds or creates a Downloader for the URL, passing it
 * that builder and pending intent, and gets its LoadInfo unless it is already running. Finally the
 * main-thread step starts the Downloader's threads. The order matters, because the builder and
 * pending intent exist only after onPreExecute. The params are the URL, the path and the thread
 * count as a decimal string.
 */
package com.zx.hwotc.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.LoadInfo;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class NotificationDownloadTask extends AsyncTask {

	Downloader downloader = null;
	View view = null;
	String url = null;
	private Map<String, Downloader> downloaders = null;
	private NotificationManager notificationManager;
	private Activity activity;
	/**
	 * Same id as Downloader's, so the download's later posts replace this one.
	 */
	private int notificationId = 102; // 通知id
	private NotificationCompat.Builder builder;
	private PendingIntent pendingIntent;
	private Intent intent;

	public NotificationDownloadTask(Activity activity,
			NotificationManager notificationManager) {
		LogUtil.logDebug("DownloadTask", "DownloadTask");
		this.activity = activity;
		this.notificationManager = notificationManager;
		downloaders = new HashMap<String, Downloader>();
	}

	private void showNotification(String contentTitle, String contentText,
			Intent intent) {

		if (intent == null) {
			// A null intent falls back to the IndexActivity intent created in onPreExecute.
			pendingIntent = PendingIntent.getActivity(activity, 0, this.intent,
					0);
		} else {
			pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
		}

		RemoteViews views = new RemoteViews(activity.getPackageName(),
				R.layout.notification_main); // 确定界面获取资源，其中packagename可以在清单文件中获取
		views.setImageViewResource(R.id.appIcon, R.drawable.update_logo);
		views.setTextViewText(R.id.appNameTV, activity.getString(R.string.app_name));
		views.setViewVisibility(R.id.appPrepareDownloadTV, View.VISIBLE);
		views.setViewVisibility(R.id.downloading, View.GONE);
		views.setTextViewText(R.id.appPrepareDownloadTV, contentText);
		views.setTextViewText(R.id.appDownloadSpeedTV,
				activity.getString(R.string.k_s));
		views.setTextViewText(R.id.appDownloadProgressTV, "0%");

		// Max and progress are both 0 until the download threads post their own views.
		views.setProgressBar(R.id.downloadManagerPB, 0, 0, false);

		builder.setTicker(contentText, views) // 提示在状态栏中的标题
				.setSmallIcon(R.drawable.update_logo) // 小图标
				.setContentIntent(pendingIntent);

		Notification notification = builder.getNotification();// 获取notification对象
		notification.contentView = views;// 把Remoteviews设置到notification中

		notification.flags = Notification.FLAG_NO_CLEAR;// 使其不可取消

		notificationManager.notify(notificationId, notification);// 发出通知

	}

	protected LoadInfo doDownload(String... params) {
		url = params[0];
		String path = params[1];
		int threadcount = Integer.parseInt(params[2]);
		downloader = downloaders.get(url);

		if (downloader == null) {
			downloader = new Downloader(url, path, threadcount,
					AppUtils.getContext(), notificationManager, builder, pendingIntent);
			downloaders.put(url, downloader);
		}

		// Null tells onResult not to start the threads again.
		if (downloader.isRunning()) {
			return null;
		} else {
			return downloader.getLoadInfo();
		}
	}

	protected void onResult(LoadInfo result) {
		if (result != null) {
			downloader.startThreads();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return doDownload((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult((LoadInfo) result);
	}

	@Override
	protected void onPreExecute() {

		builder = new NotificationCompat.Builder(activity);
		intent = new Intent(activity, IndexActivity.class);

		showNotification(activity.getString(R.string.start_downloading1),
				activity.getString(R.string.start_downloading1), null);

	}

}
