/*
 * Requests an SMS verification code for a phone number and reports the outcome on the register
 * screen. doWork builds the request, posts it through HttpManager and parses the reply into
 * captchaResult. onStart reads that field, so it must run after doWork. On a failure it stops a
 * running countdown and restores the captcha button.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RegisterCaptchaBean;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class CaptchaTask extends NetworkTask {

	final RegisterActivity activity;
	/**
	 * Stays null if posting or parsing throws; onStart treats null as a failure.
	 */
	RegisterCaptchaBean captchaResult;
	private final String phone;
	CaptchaTask(final RegisterActivity activity,Context context,String phone){
		super(context);
		this.activity = activity;
		this.phone=phone;
	}
	
	@Override
	public void onStart() {
		if (captchaResult != null) {
			if (captchaResult.getStatus() == 200) {
				Toast.makeText(activity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001,\u8bf7\u6ce8\u610f\u67e5\u6536\u77ed\u4fe1!", Toast.LENGTH_SHORT).show();
			} else {
				// CountDownTimer.cancel does not call onFinish, so onFinish is called directly to
				// restore the button. captchaSent is cleared so a later failure does not repeat
				// this.
				if (activity.captchaSent) {
					activity.countDownTimer.cancel();
					activity.captchaSent = false;
					activity.countDownTimer.onFinish();
				}
				activity.getCaptchaText.setBackgroundResource(R.drawable.btn_box_bg);
				Toast.makeText(activity, captchaResult.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			if (activity.captchaSent) {
				activity.countDownTimer.cancel();
				activity.captchaSent = false;
				activity.countDownTimer.onFinish();
			}
			activity.getCaptchaText.setBackgroundResource(R.drawable.btn_box_bg);
			Toast.makeText(activity, "\u9a8c\u8bc1\u7801\u83b7\u53d6\u5931\u8d25!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("userPhone", this.phone);
		requestData.put("codeType", 1);

		// The request map is nested under content, in an envelope that carries the service code
		// and an empty token id.
		Map<String, Object> serviceContext = new HashMap<String, Object>();
		serviceContext.put("inCode", "10001");
		serviceContext.put("tokenId", "");
		serviceContext.put("content", requestData);

		try {
			String response = HttpManager.postJson(this.activity, serviceContext);
			captchaResult = HttpManager.parseBean(response,
					RegisterCaptchaBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
