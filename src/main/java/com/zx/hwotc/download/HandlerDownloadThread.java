/*
 * Downloads one byte range of the file owned by a DownloadTaskBase, resuming from the count it is
 * given, and reports each read to the owner's handler instead of updating views. Each chunk is
 * written at its offset and its new count is stored through DownloadDao. Then a message goes out
 * with what 1, the elapsed milliseconds in obj and the chunk length in arg1. A failure restarts
 * the part as a new thread. When any thread ends, it checks under the owner's lock whether the
 * file reads as a package archive with records left; if so, it opens the installer, clears the
 * records and re-sizes the file.
 */
package com.zx.hwotc.download;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.zx.hwotc.bean.DownloadInfo;
import com.zx.hwotc.config2.DownloadDao;
import com.zx.hwotc.ui.SystemSettingsActivity;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class HandlerDownloadThread extends Thread {
	private int threadId;
	private int startPos;
	private int endPos;
	/**
	 * Bytes of this part written so far. No shared total is kept here; each message carries only
	 * the chunk length.
	 */
	private int compeleteSize;
	private String url;
	private int retries = 0;
	final DownloadTaskBase downloader;

	public HandlerDownloadThread(DownloadTaskBase downloader, int threadId,
			int startPos, int endPos, int compeleteSize, String urlstr) {
		this.downloader = downloader;
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;

		this.url = urlstr;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		RandomAccessFile threadfile = null;
		InputStream inStream = null;
		try {
			URL downloadUrl = new URL(url);
			conn = (HttpURLConnection) downloadUrl.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// Requests only the missing tail of the part, starting at startPos + compeleteSize.
			conn.setRequestProperty("Range", "bytes="
					+ (startPos + compeleteSize) + "-" + endPos);
			threadfile = new RandomAccessFile(downloader.path, "rwd");
			threadfile.seek(startPos + compeleteSize);
			inStream = conn.getInputStream();
			byte[] buffer = new byte[1024 * 4];
			int length = -1;
			long beginTime = System.currentTimeMillis();
			while ((length = inStream.read(buffer)) != -1) {
				threadfile.write(buffer, 0, length);
				long current = (int) (System.currentTimeMillis() - beginTime);

				compeleteSize += length;
				DownloadDao.getInstance(downloader.context).updateCompleteSize(
						threadId, compeleteSize, url);

				Message message = Message.obtain();
				message.what = 1;
				// Time elapsed since this thread began reading, boxed as a Long.
				message.obj = current;
				message.arg1 = length;
				downloader.handler.sendMessage(message);

				Log.d("Downloader", "threadId:" + threadId + ",fileSize:"
						+ downloader.fileSize + ",length:" + length
						+ ",compeleteSize:" + compeleteSize);
				// Stops reading once the owner's state is 3; the finally block still runs.
				if (downloader.state == 3) {
					break;
				}
			}

		} catch (Exception e) {
			// The part starts again where it stopped, at most three times.
			if (retries < 3) {
				HandlerDownloadThread lastThread = downloader.threads.get(threadId);
				// threadId serves as the index into infos, which matches a part list built in
				// thread-id order.
				DownloadInfo tempinfo = downloader.infos.get(threadId);
				// Unlike DownloadThread, no total is adjusted before the restart, because this
				// class keeps none.
				HandlerDownloadThread t = new HandlerDownloadThread(downloader,
						tempinfo.getThreadId(), tempinfo.getStartPos(),
						tempinfo.getEndPos(), compeleteSize,
						tempinfo.getUrl());
				t.retries = retries + 1;
				t.start();
				downloader.threads.put(threadId, t);
			}

			e.printStackTrace();

		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (threadfile != null) {
					threadfile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
			// The lock makes the archive check, the record removal and the re-sizing run one
			// thread at a time.
			synchronized (downloader) {
			File file = new File(downloader.path);
			PackageInfo packageArchiveInfo = null;
			if (file != null) {
				packageArchiveInfo = downloader.context.getPackageManager()
						.getPackageArchiveInfo(file.getAbsolutePath(),
								PackageManager.GET_ACTIVITIES);
			}

			if (packageArchiveInfo != null
					&& !DownloadDao.getInstance(downloader.context).isUrlAbsent(url)) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// 设置intent的data和Type属性。
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(new File(downloader.path)),
						"application/vnd.android.package-archive");
				// 跳转
				downloader.context.startActivity(intent);

				downloader.deleteRecord(url);
				// initFile fetches the size again and resets the file's length after the install
				// intent is sent.
				downloader.initFile();
				SystemSettingsActivity.isDownloading = false;
				SystemSettingsActivity.isChecking = false;
			}
			}
		}
	}
}
