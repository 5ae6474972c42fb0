/*
 * Splits one remote file into byte ranges, one per thread, and holds the state its DownloadThreads
 * share: the path, total size, running byte total, notification views and state flag. getLoadInfo
 * must run before startThreads, because it fills infos. On a first download it sizes a new file
 * and stores a fresh part list through DownloadDao; on a resume it reads the stored parts back.
 * startThreads then starts one DownloadThread per part. The threads update the views and re-post
 * the notification, and on completion they call showNotification, deleteRecord and pause.
 */
package com.zx.hwotc.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.DownloadInfo;
import com.zx.hwotc.bean.LoadInfo;
import com.zx.hwotc.config2.DownloadDao;
import com.zx.hwotc.util.LogUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Downloader {
	String path;
	int fileSize;
	NotificationManager notificationManager;
	NotificationCompat.Builder builder;
	RemoteViews views;
	PendingIntent pendingIntent;
	private String url;
	private int threadCount;
	Context context;
	List<DownloadInfo> infos;

	SparseArray<DownloadThread> threads;
	/**
	 * 1 when idle or paused, 2 while threads run (isRunning and startThreads check for 2); the
	 * threads stop reading when it is 3.
	 */
	int state = 1;
	/**
	 * Progress and completion posts use the same id, so each post replaces the previous one.
	 */
	int notificationId = 102;
	/** Failed tries of initFile in a row; it gives up after the third. */
	private int initFailures = 0;

	public Downloader(String urlstr, String path,
			int threadCount, Context context, NotificationManager notificationManager,
			NotificationCompat.Builder builder, PendingIntent pendingIntent) {
		this.url = urlstr;
		this.path = path;
		this.threadCount = threadCount;
		this.context = context;
		this.notificationManager = notificationManager;
		this.builder = builder;
		this.pendingIntent = pendingIntent;
		// The threads update these views while the download runs; showNotification builds a
		// separate copy instead.
		this.views = new RemoteViews(context.getPackageName(),
				R.layout.notification_main); // 确定界面获取资源，其中packagename可以在清单文件中获取
		views.setImageViewResource(R.id.appIcon, R.drawable.update_logo);
		views.setTextViewText(R.id.appNameTV, context.getString(R.string.app_name));
		views.setViewVisibility(R.id.appPrepareDownloadTV, View.GONE);
		views.setViewVisibility(R.id.appDownloadSpeedTV, View.VISIBLE);
		views.setViewVisibility(R.id.appDownloadProgressTV, View.VISIBLE);
		views.setViewVisibility(R.id.downloadManagerPB, View.VISIBLE);
		views.setViewVisibility(R.id.downloading, View.VISIBLE);
		LogUtil.logDebug("threadcount", "threadcount:" + threadCount);

	}

	final void showNotification(String contentTitle, String contentText,
			Intent intent) {

		// The pending intent now opens the given intent, such as the installer view that
		// DownloadThread builds.
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.notification_main); // 确定界面获取资源，其中packagename可以在清单文件中获取
		views.setImageViewResource(R.id.appIcon, R.drawable.update_logo);
		views.setTextViewText(R.id.appNameTV, context.getString(R.string.app_name));
		views.setViewVisibility(R.id.appPrepareDownloadTV, View.VISIBLE);
		views.setViewVisibility(R.id.downloading, View.GONE);
		views.setTextViewText(R.id.appPrepareDownloadTV, contentText);

		builder.setTicker(contentText, views) // 提示在状态栏中的标题
				.setSmallIcon(R.drawable.update_logo) // 小图标
				.setContentIntent(pendingIntent);

		Notification notification = builder.getNotification();// 获取notification对象
		notification.contentView = views;// 把Remoteviews设置到notification中

		// Unlike the progress posts, which use FLAG_NO_CLEAR, this notification clears when
		// tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(notificationId, notification);// 发出通知

	}

	/** 判断是否是第一次下载 */
	private boolean checkRecord(String urlstr) {
		boolean flag = false;
		// File.length gives 0 for both an empty and an absent file. Either way there is nothing to
		// resume, so the records are dropped and the download counts as a first one.
		if (new File(path).length() == 0) {
			DownloadDao.getInstance(context).deleteByUrl(urlstr);
		}

		flag = DownloadDao.getInstance(context).isUrlAbsent(urlstr);

		return flag;
	}

	/** 生成第一次下载的零时文件 */
	void initFile() {

		HttpURLConnection conn = null;
		RandomAccessFile accessFile = null;
		try {
			LogUtil.logDebug("Downloader", "init urlstr:" + url);
			URL url1 = new URL(url);
			conn = (HttpURLConnection) url1.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");

			// The size comes from the response's Content-Length. The file is set to this length up
			// front so each part can write at its own offset.
			fileSize = conn.getContentLength();

			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			accessFile = new RandomAccessFile(file, "rwd");
			accessFile.setLength(fileSize);
			accessFile.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			if (accessFile != null) {
				try {
					accessFile.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			// Retries recurse: the first and second failures retry, and the third returns. Each
			// level then resets the counter to 0, so the next call gets three full tries.
			if (++initFailures < 3) {
				initFile();
			}
			initFailures = 0;
		}
	}

	public void deleteRecord(String urlstr) {
		DownloadDao.getInstance(context).deleteByUrl(urlstr);
	}

	public boolean isRunning() {
		if (this.state == 2) {
			return true;
		} else {
			return false;
		}
	}

	public LoadInfo getLoadInfo() {
		LoadInfo loadInfo = null;
		boolean isFirst = checkRecord(url);
		int size = 0;
		int completeSize = 0;
		if (isFirst) {
			Log.v("Downloader", "isFirst urlstr" + url);
			initFile();
			// threadCount must be at least 1. For example, 1000 bytes and 3 threads give range 333
			// and parts 0–332, 333–665 and 666–999; the last part takes the remainder.
			int range = fileSize / threadCount;
			// 生成数据库
			infos = new ArrayList<DownloadInfo>();
			for (int i = 0; i < threadCount - 1; i++) {
				DownloadInfo info = new DownloadInfo(i, i * range, (i + 1)
						* range - 1, 0, url);
				infos.add(info);
			}
			DownloadInfo info = new DownloadInfo(threadCount - 1,
					(threadCount - 1) * range, fileSize - 1, 0, url);
			infos.add(info);
			DownloadDao.getInstance(context).insertInfos(infos);
			// 创建LoadInfo
			loadInfo = new LoadInfo(fileSize, completeSize, url);

		} else {
			infos = DownloadDao.getInstance(context).queryInfos(url);
			LogUtil.logDebug("Downloader", "not isFirst size=" + infos.size());
			size = 0;
			completeSize = 0;
			// On a resume, the size is the sum of the stored part lengths; for a first-run split
			// this equals the file size.
			for (DownloadInfo d : infos) {
				completeSize += d.getCompeleteSize();
				size += d.getEndPos() - d.getStartPos() + 1;
			}
			loadInfo = new LoadInfo(size, completeSize, url);
		}

		return loadInfo;
	}

	/**
	 * Bytes done across all parts. Each DownloadThread adds its earlier bytes when constructed,
	 * and adds each read under this object's lock.
	 */
	int completeSize = 0;

	public void startThreads() {
		if (infos != null) {
			if (state == 2) {
				return;
			}
			state = 2;
			// A new map is made on each start, keyed by thread id, so a restarted thread can
			// replace its entry.
			threads = new SparseArray<DownloadThread>();
			for (DownloadInfo info : infos) {
				DownloadThread thread = new DownloadThread(this, info.getThreadId(), info
						.getStartPos(), info.getEndPos(),
						info.getCompeleteSize(), info.getUrl());
				thread.start();
				threads.put(info.getThreadId(), thread);
			}
		}
	}

	public void pause() {
		state = 1;
	}
}
