/*
 * Runs one download as an AsyncTask. The background step looks up or creates a DownloadTaskBase
 * for the URL and, unless it is already running, asks it for a LoadInfo. The main-thread step then
 * primes the ProgressBar from that info and starts the download threads. The params must be the
 * URL, the file path and the thread count as a decimal string, in that order.
 */
package com.zx.hwotc.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.zx.hwotc.bean.LoadInfo;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadTask extends AsyncTask {

	DownloadTaskBase downloader = null;
	View view = null;
	String url = null;
	/**
	 * Keyed by URL; entries are added only in doDownload.
	 */
	private Map<String, DownloadTaskBase> downloaders = null;
	private Map<String, ProgressBar> progressBars = null;
	private ProgressBar progressBar;
	Handler handler;

	public DownloadTask(Handler handler,ProgressBar progressBar) {
		LogUtil.logDebug("DownloadTask", "DownloadTask");
		this.handler = handler;
		this.progressBar = progressBar;
		downloaders = new HashMap<String, DownloadTaskBase>();
		progressBars = new HashMap<String, ProgressBar>();
	}

	private void updateProgress(LoadInfo loadInfo, String urlstr) {
		ProgressBar pb = (ProgressBar) progressBars.get(urlstr);

		// Only the first LoadInfo for a URL sets the bar's max and progress. Later calls for that
		// URL find the cached bar and change nothing.
		if (pb == null) {
			pb = progressBar;

			pb.setMax(loadInfo.getFileSize());
			pb.setProgress(loadInfo.getComplete());
			progressBars.put(urlstr, pb);
		}
	}

	protected LoadInfo doDownload(String... params) {
		url = params[0];
		String path = params[1];
		int threadcount = Integer.parseInt(params[2]);
		downloader = downloaders.get(url);

		if (downloader == null) {
			downloader = new DownloadTaskBase(url, path, threadcount, AppUtils.getContext(),
					handler);
			downloaders.put(url, downloader);
		}

		// A null result means the downloader is already running, and onResult then does nothing.
		if (downloader.isRunning()) {
			return null;
		} else {
			return downloader.getLoadInfo();
		}
	}

	public Map<String, DownloadTaskBase> getDownloaders() {
		return downloaders;
	}

	protected void onResult(LoadInfo result) {
		if (result != null) {
			updateProgress(result, url);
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
		// This runs on the main thread before doInBackground, so the bar reads zero until the
		// first result arrives.
		progressBar.setProgress(0);
	}

}
