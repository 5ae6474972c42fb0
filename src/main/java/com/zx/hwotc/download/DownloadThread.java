/*
 * Downloads one byte range of a file into the shared target path on its own thread, as one part of
 * a Downloader. Each read is written at the part's offset and added both to the part's own count
 * and to the owner's total. The part's count is stored per thread id through DownloadDao for a
 * later resume, and the owner's total drives the notification's speed, percent and progress bar.
 * On an exception the part restarts as a new thread from where it stopped, registered in the
 * owner's threads map. Whenever a thread ends, it checks under the owner's lock whether the file
 * reads as a package archive with its records still present; if so, it opens the installer and
 * clears the records.
 */
package com.zx.hwotc.download;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.DownloadInfo;
import com.zx.hwotc.config2.DownloadDao;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.ui.SystemSettingsActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
	private int threadId;
	private int startPos;
	private int endPos;
	/**
	 * Bytes of this part already written, counted from startPos; the next byte goes to startPos +
	 * completeSize.
	 */
	private int completeSize;
	private String url;
	private int retries = 0;
	final Downloader owner;

	public DownloadThread(Downloader owner, int threadId, int startPos,
			int endPos, int compeleteSize, String urlstr) {
		this.owner = owner;
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.completeSize = compeleteSize;
		// Bytes from earlier runs are counted into the owner's total when the thread is
		// constructed, not when it starts.
		this.owner.completeSize += compeleteSize;
		this.url = urlstr;
		LogUtil.logDebug("Downloader", "threadId:" + threadId + ",startPos:"
				+ startPos + ",endPos:" + endPos + ",compeleteSize:"
				+ compeleteSize + ",fileCompleteSize:" + this.owner.completeSize + ",urlstr:"
				+ urlstr);
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		RandomAccessFile threadfile = null;
		InputStream inStream = null;
		try {
			LogUtil.logDebug("Downloader", "threadId:" + threadId);
			URL url1 = new URL(url);
			conn = (HttpURLConnection) url1.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// Asks only for the missing bytes. For example, startPos 333, completeSize 100 and
			// endPos 665 give "bytes=433-665".
			conn.setRequestProperty("Range", "bytes="
					+ (startPos + completeSize) + "-" + endPos);
			threadfile = new RandomAccessFile(this.owner.path, "rwd");
			// Seeks to the same offset the range starts at, so the received data lands in place.
			threadfile.seek(startPos + completeSize);
			inStream = conn.getInputStream();
			byte[] buffer = new byte[1024 * 4];
			int length = -1;
			int p = 0;
			long current;
			long beginTime = System.currentTimeMillis();
			String speed;
			int speed_int = 0;
			while ((length = inStream.read(buffer)) != -1) {
				threadfile.write(buffer, 0, length);
				current = (int) (System.currentTimeMillis() - beginTime);

				completeSize += length;
				// The total is shared by all parts' threads, so each addition happens under the
				// owner's lock.
				synchronized (this.owner) {
					this.owner.completeSize += length;
				}
				// The stored count is updated after every read of up to 4 KB, so a resume starts
				// close to where this part stopped.
				DownloadDao.getInstance(this.owner.context).updateCompleteSize(threadId,
						completeSize, url);

				// 添加通知控件
				if ((long) this.owner.completeSize * 100 / this.owner.fileSize - 5 > p
						|| (long) this.owner.completeSize * 100 / this.owner.fileSize == 100) {
					// This block runs once the percent exceeds p + 5, or equals 100. With p at 0
					// it first runs at 6% and sets p to 5, then runs next at 11%; at 100% it runs
					// on every read.
					long total = System.currentTimeMillis() - beginTime;
					if (total > 0) {
						// Bytes per second, from the owner's total (which includes bytes done
						// before this thread started) over this thread's elapsed milliseconds. The
						// division happens first: 2,000,000 bytes in 1,000 ms gives 2,000 × 1000 =
						// 2,000,000.
						speed_int = (int) (this.owner.completeSize / total * 1000L);
					}
					speed = new String();
					// 速度，字节为单位
					if (speed_int / (1024 * 1024) > 1) {
						// M/S appears only from 2 MiB/s up, because the quotient must exceed 1. At
						// 2,000,000 B/s the quotient is 1, so it shows 1953K/S.
						speed = String.valueOf(speed_int / (1024 * 1024)) + "M/S";
					} else {
						speed = String.valueOf(speed_int / 1024) + "K/S";
					}
					p += 5;

					speed_int = speed_int / 1000;
					this.owner.views.setTextViewText(R.id.appDownloadSpeedTV, speed);
					this.owner.views.setTextViewText(R.id.appDownloadProgressTV,
							String.valueOf((long) this.owner.completeSize * 100
									/ this.owner.fileSize)
									+ "%");

					this.owner.views.setProgressBar(R.id.downloadManagerPB,
							this.owner.fileSize, this.owner.completeSize, false);

				}

				Log.d("Downloader", "threadId:" + threadId + ",fileSize:"
						+ this.owner.fileSize + ",fileCompleteSize:" + this.owner.completeSize
						+ ",length:" + length + ",compeleteSize:"
						+ completeSize);

				// The notification is re-posted after every read, not only at the 5% steps, using
				// the views as last updated.
				this.owner.builder
						.setTicker(this.owner.context.getString(R.string.downloading), this.owner.views)
						.setSmallIcon(R.drawable.update_logo)
						.setContentIntent(this.owner.pendingIntent);

				Notification notification = this.owner.builder.getNotification();// 获取notification对象
				notification.contentView = this.owner.views;// 把Remoteviews设置到notification中

				notification.flags = Notification.FLAG_NO_CLEAR;// 使其不可取消

				this.owner.notificationManager.notify(this.owner.notificationId, notification);// 发出通知

				// Leaves the loop early when the owner's state is 3; the finally block still runs.
				if (this.owner.state == 3) {
					break;
				}
			}

		} catch (Exception e) {
			LogUtil.logVerbose("Downloader", "threadId:" + threadId
					+ " is error");
			// The part starts again where it stopped, at most three times. Its bytes are
			// taken off the total first, because the new thread's constructor adds them back.
			if (retries < 3) {
				// Uses threadId as an index into infos. That matches the ids 0 to threadCount - 1,
				// added in order, that Downloader.getLoadInfo builds on a first run.
				DownloadThread t = this.owner.threads.get(threadId);
				DownloadInfo tempinfo = this.owner.infos.get(threadId);
				synchronized (this.owner) {
					this.owner.completeSize -= completeSize;
				}
				DownloadThread nt = new DownloadThread(this.owner, tempinfo
						.getThreadId(), tempinfo.getStartPos(),
						tempinfo.getEndPos(), completeSize,
						tempinfo.getUrl());
				// The count carries over to the new thread, so the limit covers the whole chain of
				// restarts, not each thread separately.
				nt.retries = retries + 1;
				nt.start();
				// Replacing the entry keeps threads pointing at the live thread for this part.
				this.owner.threads.put(threadId, nt);
			}

			e.printStackTrace();

		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (threadfile != null) {
				try {
					threadfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}

			// Every thread reaches this point, whether it finished or failed. The lock makes the
			// archive check and the record removal run one thread at a time.
			synchronized (this.owner) {
			File file = new File(this.owner.path);

			PackageInfo packageArchiveInfo = null;
			if (file != null) {
				packageArchiveInfo = this.owner.context.getPackageManager()
						.getPackageArchiveInfo(file.getAbsolutePath(),
								PackageManager.GET_ACTIVITIES);
			}

			if (packageArchiveInfo != null
					&& !DownloadDao.getInstance(this.owner.context).isUrlAbsent(url)) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// 设置intent的data和Type属性。
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(new File(this.owner.path)),
						"application/vnd.android.package-archive");

				this.owner.showNotification(this.owner.context.getString(R.string.download_complete),this.owner.context.getString(R.string.download_complete),
						intent);
				this.owner.context.startActivity(intent);

				// Records are removed only after the installer is started. pause sets the owner's
				// state back to 1, so startThreads can run again.
				this.owner.deleteRecord(url);
				this.owner.pause();
				SystemSettingsActivity.isDownloading = false;
				SystemSettingsActivity.isChecking = false;
			}
			}
		}
	}
}
