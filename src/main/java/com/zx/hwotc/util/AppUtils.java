/*
 * Static helpers built on the application context held by BaseApplication: resource lookup, layout
 * inflation, toasts, activity launching and main-thread posting. isMainThread decides whether
 * showToast shows its toast at once or wraps it in a ToastRunnable and posts it through a Handler
 * on the UI looper. A shared static timestamp lets isDoubleClick reject taps that come too close
 * together.
 */
package com.zx.hwotc.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zx.hwotc.manager.BaseApplication;
import com.zx.hwotc.ui.BaseActivity;

public class AppUtils {
	// 获取上下文信息
	public static Context getContext() {
		return BaseApplication.getInstance();
	}

	// 读取页面
	public static View inflateLayout(int resId) {
		// With a null parent the root view's layout_ attributes are not applied, so the caller
		// sets layout params when adding the view.
		return LayoutInflater.from(getContext()).inflate(resId, null);
	}

	public static void showToastById(int resId, Context context) {
		// The context argument is not used; showToast shows the resolved text with the application
		// context.
		showToast(getString(resId), getContext());
	}

	// 打开页面
	public static void startActivitySafely(Intent intent) {
		BaseActivity activity = BaseActivity.getForegroundActivity();
		if (activity != null) {
			activity.startActivity(intent);
		} else {
			// The fallback is the application context, which Android lets start an activity only
			// with FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}
	}

	// 输出提示信息
	public static void showToast(String text, Context context) {
		if (isMainThread())
		{
			Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
		}

		else {
			// 将toast的runnable放到主线程循环或队列中执行
			postToMain(new ToastRunnable(text));
		}
	}

	// 封装将Runnale放到主线程执行的方法
	public static boolean postToMain(Runnable r) {
		return getMainHandler().post(r);// 以当前主线程的looper，创建新handle，post相应的runnable来执行
	}

	// 封装获取主线程id的方法
	public static long getMainThreadId() {
		return BaseApplication.getMainThreadId();
	}

	// 根据给出的resId获取String
	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	// 根据给出的相应资源id获取颜色值
	public static int getColor(int resId) {
		return getResources().getColor(resId);
	}

	// 封装执行handle的方法
	public static Handler getMainHandler() {
		Looper uiLooper = BaseApplication.getUiLooper();// 返回主线程的Looper
		// A new Handler is built on each call, but every post still runs on the same UI looper
		// queue.
		return new Handler(uiLooper);// 创建以该Looper的handle
	}

	// 返回主线程的Looper
	public static Looper getMainLooper() {
		return BaseApplication.getUiLooper();
	}

	// 封装返回Resources的方法
	public static Resources getResources() {
		return getContext().getResources();
	}

	// 返回当前线程是否在主线程中
	public static boolean isMainThread() {
		// Compares the calling thread's id from Process.myTid() with the id BaseApplication stores
		// for the main thread.
		return android.os.Process.myTid() == getMainThreadId();// 返回当前线程的id与主线程id比较
	}
	//获取系统时间：防止过快点击
	private static long lastClickTime = 0;
	public static boolean isDoubleClick(){
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastClickTime;
		// A click 1 to 199 ms after the last accepted one is a repeat and leaves lastClickTime
		// unchanged. For example, clicks at 1000, 1150 and 1250 ms give false, true, false,
		// because the third is 250 ms after 1000. A zero or negative gap is accepted.
		if (0 < timeD && timeD < 200) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}
}
