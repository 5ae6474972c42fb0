/*
 * Puts the code text from the SMS listener straight into the register screen's captcha field, with
 * no parsing or trimming.
 */
package com.zx.hwotc.ui;

import com.zx.hwotc.sms.SmsCodeListener;

class MessageCallback implements SmsCodeListener {
	final RegisterActivity activity;
	MessageCallback(final RegisterActivity activity){
		this.activity = activity;
	}
	 @Override
	 public void onCodeReceived(String message) {
		 activity.captchaEdit.setText(message);
	 }
}
