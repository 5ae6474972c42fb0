/*
 * Applies download events posted to SystemSettingsActivity. What 1 adds arg1 to the progress bar
 * and refreshes the speed and percentage texts. What 2 takes the downloaded File from obj, builds
 * an install view intent, posts a notification with it, starts it and clears isChecking. What 3
 * toasts a server error.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

import java.io.File;

/**
 * 下载进度Handler
 * 
 */
class DownloadProgressHandler2 extends Handler {

	// 上下文
	final SystemSettingsActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            上下文
	 */
	DownloadProgressHandler2(SystemSettingsActivity activity) {
		// The no-argument Handler constructor binds to the creating thread's looper, so this must
		// be built on the UI thread for the view updates to run there.
		super();
		this.activity = activity;
	}

	/**
	 * 处理消息
	 * 
	 * @param msg
	 *            消息
	 */
	@Override
	public void handleMessage(Message msg) {
		// In the progress case, obj carries a Long byte count; null means 0, which skips the speed
		// text. The percentage casts to long before multiplying, so progress 512 of max 2048 gives
		// 25%. The M/S unit needs bs / 1048576 above 1: bs 3000000 shows 2M/S, while bs 1500000
		// shows 1464K/S.
		switch (msg.what) {
		// 进度
		case 1:
			// 当前字节数
			long currentBytes = 0;
			// 消息对象不为null
			if (msg.obj != null) {
				// 记录当前字节数
				currentBytes = (Long) msg.obj;
			}

			// 取增长字节数
			int length = msg.arg1;

			// 进度条对象不为null
			if (activity.downloadProgressBar != null) {
				// 进度条进度增加
				activity.downloadProgressBar.incrementProgressBy(length);

				// 当前进度
				int currentProgress = activity.downloadProgressBar.getProgress();
				// 最大进度
				int maxProgress = activity.downloadProgressBar.getMax();

				// 速度
				int bs = 0;
				// 当前字节数不为0
				if (currentBytes != 0) {
					// 计算速度
					bs = (int) (currentProgress / currentBytes * 1000);

					// 速度字符串
					String speedString;
					// 判断速度单位
					if ((bs / (1024 * 1024)) > 1) {
						// 构造M/S单位
						speedString = String.valueOf(bs / (1024 * 1024)) + "M/S";
					} else {
						// 构造K/S单位
						speedString = String.valueOf(bs / 1024) + "K/S";
					}
					// 显示下载速度
					activity.downloadSpeedTV.setText(speedString);
				}

				// 最大进度不为0
				if (maxProgress != 0) {
					// 显示百分比
					activity.downloadProgressTV
							.setText(((long) currentProgress * 100 / maxProgress)
									+ "%");
				}
			}
			break;
		// 完成
		case 2:
			// apk路径
			File apkFile = (File) msg.obj;
			// 创建一个intent
			activity.defaultIntent = new Intent();
			// 设置为查看
			activity.defaultIntent.setAction(Intent.ACTION_VIEW);
			// 分类为默认
			activity.defaultIntent.addCategory(Intent.CATEGORY_DEFAULT);
			// 在新任务栈中启动
			activity.defaultIntent
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 设置intent指向下载的安装文件包
			activity.defaultIntent
					.setDataAndType(
							Uri.fromFile(apkFile),
							"application/vnd.android.package-archive");
			// 显示通知
			activity.showNotification(
					activity
							.getString(R.string.download_complete),
					activity
							.getString(R.string.download_complete),
					activity.defaultIntent);
			// 开始活动
			activity
					.startActivity(activity.defaultIntent);

			// 没有检查
			SystemSettingsActivity.isChecking = false;

			break;

		// 服务器错误
		case 3:
			// 显示服务器错误
			AppUtils.showToast(
					activity.getString(R.string.server_error),
					activity);
			break;

		// Other message codes are ignored.
		default:
			break;
		}
	}
}
