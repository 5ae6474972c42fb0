/*
 * Extends Downloader, passing null for its last three constructor arguments and keeping a Handler
 * instead. startThreads starts one HandlerDownloadThread per stored DownloadInfo, and cancel
 * changes only the shared state field.
 */
package com.zx.hwotc.download;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.zx.hwotc.bean.DownloadInfo;

/**
 * 用Handler通知进度(而不是通知栏)的多线程下载器
 */
public class DownloadTaskBase extends Downloader {
	final Handler handler;
	SparseArray<HandlerDownloadThread> threads;

	public DownloadTaskBase(String urlstr, String path, int threadCount, Context context, Handler handler) {
		super(urlstr, path, threadCount, context, null, null, null);
		this.handler = handler;
	}

	@Override
	public void startThreads() {
		// Runs only when infos is loaded and state is not already 2, so a second call made while
		// downloading starts no extra threads.
		if (infos != null && state != 2) {
			state = 2;
			// A fresh map is made on each start. It is keyed by thread id, and each thread is
			// started before it is stored.
			threads = new SparseArray<HandlerDownloadThread>();
			for (DownloadInfo info : infos) {
				HandlerDownloadThread thread = new HandlerDownloadThread(this, info.getThreadId(),
						info.getStartPos(), info.getEndPos(), info.getCompeleteSize(), info.getUrl());
				thread.start();
				threads.put(info.getThreadId(), thread);
			}
		}
	}

	/** 停止下载 */
	public void cancel() {
		// No thread is interrupted here; the only change is that state becomes 3.
		state = 3;
	}
}
