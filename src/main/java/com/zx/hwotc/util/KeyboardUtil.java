/*
 * Shows, toggles and hides the soft keyboard through the InputMethodManager system service. The
 * show and hide calls post their work to run 100 ms later on the UI thread, after the caller has
 * returned.
 */
package com.zx.hwotc.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {

	/** 键盘稍后弹出：调用时所在的对话框或窗口多半还未显示 */
	public static void showKeyboard(final View view, final Context context) {
		// Focus is taken at once so that this view is the focused one when the delayed
		// showSoftInput runs.
		view.requestFocus();
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 100);
	}

	/** 键盘显示时隐藏，隐藏时显示 */
	public static void showAndHideKeyboard(View view, Context context) {
		imm(context).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void hideKeyboardDelayed(final View view) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The window token is read only when the delayed runnable runs, not when it is
				// posted.
				imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}, 100);
	}

	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
