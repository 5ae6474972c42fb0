/*
 * Handler tied to the given looper that calls the task's onStart only for messages whose what is
 * 1. Every other message is ignored.
 */
package com.zx.hwotc.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 网络操作结束后在主线程回调任务的onStart */
class NetworkTaskHandler extends Handler {
	private final NetworkTask task;

	NetworkTaskHandler(NetworkTask task, Looper looper) {
		super(looper);
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			task.onStart();
		}
	}
}
