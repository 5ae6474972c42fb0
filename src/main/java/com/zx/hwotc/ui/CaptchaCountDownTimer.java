/*
 * Drives the register screen's get-captcha button during a countdown. Each tick disables the
 * button, greys it and shows the whole seconds left. Finishing restores its text and background
 * and enables it again.
 */
package com.zx.hwotc.ui;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.zx.hwotc.R;

class CaptchaCountDownTimer extends CountDownTimer {
	final RegisterActivity activity;
	public CaptchaCountDownTimer(final RegisterActivity activity, final long millisInFuture, final long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCaptchaText.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		activity.getCaptchaText.setEnabled(true);
		activity.getCaptchaText.setBackgroundResource(R.drawable.btn_box_bg);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCaptchaText.setEnabled(false);
		activity.getCaptchaText.setBackgroundColor(Color.GRAY);
		// Integer division drops the fraction, so 59,400 ms left shows 59.
		activity.getCaptchaText.setText((millisUntilFinished / 1000) + "\u79d2");
	}
}
