/*
 * Builds an ActionDialog with the given layout and pins it to the bottom of the screen. It shows
 * the dialog, then sets its width to the full display width and its height from dp.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;

import com.zx.hwotc.R;
import com.zx.hwotc.ui.view.dialog.ActionDialog;

/**
 * 底部弹出框
 */
public class DialogUtil {

	/** 显示后返回，ActionDialog 在 onCreate 中才生成内容视图 */
	public static ActionDialog showBottomDialog(Activity activity, int layoutId, int heightDp) {
		ActionDialog dialog = new ActionDialog(activity, R.style.theme_dialog_alert, layoutId);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// The size is set after show(), once the dialog has been created and its window attributes
		// are in use.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Example: 200 dp at density 2 gives a height of 400 px.
		params.height = DensityUtil.dp2px(activity, heightDp);
		dialog.getWindow().setAttributes(params);
		return dialog;
	}
}
