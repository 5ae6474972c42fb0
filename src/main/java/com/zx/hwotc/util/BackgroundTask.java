/*
 * Subclasses supply the work, the completion step and the dialog text. execute calls them in that
 * order across a new thread and the main thread, using AppUtils.postToMain for the hand-back.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 显示等待框，在后台线程执行doInBackground，完成后在主线程执行onPostExecute
 */
public abstract class BackgroundTask {
	protected final Context context;
	private ProgressDialog progressDialog;

	public BackgroundTask(Context context) {
		this.context = context;
	}

	public abstract void doInBackground();

	public abstract void onPostExecute();

	public abstract String getLoadingMessage();

	public void execute() {
		// No dialog is shown for a non-Activity context or a finishing Activity; onPostExecute
		// still runs afterwards.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			progressDialog = ProgressDialog.show(context, null, getLoadingMessage(), true, false);
		}
		new Thread() {
			@Override
			public void run() {
				try {
					doInBackground();
				} catch (Exception e) {
					e.printStackTrace();
				}
				AppUtils.postToMain(new Runnable() {
					@Override
					public void run() {
						// Covers the case where no dialog was shown or it is already gone.
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						onPostExecute();
					}
				});
			}
		}.start();
	}
}
