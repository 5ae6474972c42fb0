/*
 * Worker thread for a NetworkTask: it shows a no-network toast or runs doWork, and then notifies
 * the task's UI handler.
 */
package com.zx.hwotc.util;

import android.os.Message;

import com.zx.hwotc.R;

class NetworkTaskThread extends Thread {
	final NetworkTask task;// 所属任务

	NetworkTaskThread(NetworkTask task) {
		this.task = task;
	}

	// 启动任务，先判断网络状况，若网络未通则直接给出出错提示，若网络通则继续任务
	public void run() {
		try {
			if (!NetworkUtil.isNetworkAvailable(task.context))
				AppUtils.showToastById(R.string.no_network, task.context);
			else
				task.doWork();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			// finally also runs after the return in catch, so the handler gets message 1 even when
			// doWork throws.
			if (task.running)// 任务仍在运行时通知主线程
				Message.obtain(task.uiHandler, 1).sendToTarget();
		}
	}
}
