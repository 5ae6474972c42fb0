/*
 * Runnable that shows a long toast with the application context; AppUtils posts it to the UI
 * looper when a toast is requested off the main thread.
 */
package com.zx.hwotc.util;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final String msg;// 创建一个变量用于储存要显示的信息

	ToastRunnable(String msg) {// 新建toast的runnable时，传入一个String变量
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_LONG).show();
	}
}
