/*
 * Locks the pay-password screen once the daily limits are reached. On message 1 it compares
 * lastErrorCode with modifyErrorTimes and pendingResultCode with modifySuccessTimes. If either
 * count has reached its limit, it shows the limit message, greys the next-step button and makes it
 * unclickable.
 */
package com.zx.hwotc.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zx.hwotc.R;

/**
 * 支付密码修改Handler
 * 
 */
class PayPasswordHandler extends Handler {

	// 上下文
	final SetPayPasswordActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            上下文
	 */
	PayPasswordHandler(SetPayPasswordActivity activity) {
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
		// 判断消息的类型
		switch (msg.what) {
		// Both limits are strings parsed on each message; a non-numeric one throws
		// NumberFormatException.
		case 1:
			// 判断达到最大修改次数
			if (activity.lastErrorCode >= Integer
					.parseInt(activity.modifyErrorTimes)
					|| activity.pendingResultCode >= Integer
							.parseInt(activity.modifySuccessTimes)) {
				// 显示错误文本视图
				activity.errorText.setVisibility(View.VISIBLE);
				// 显示错误文本
				activity.errorText.setText("对不起,您今天已超过修改次数限制,请明天再来");
				// 设置下一步背景
				activity.nextStepText.setBackgroundColor(activity
						.getResources().getColor(R.color.grey));
				// 设置不可点击
				activity.nextStepText.setClickable(false);

			}

			break;

		// Other message codes are ignored.
		default:
			break;
		}
	}
}
