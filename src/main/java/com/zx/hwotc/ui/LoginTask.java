/*
 * Logs a user in with a phone number and SMS code and, on success, sets up the session. doWork
 * gathers the phone, code, push ids, app, device and region details into a request, posts it and
 * parses the reply into userInfo. onStart reads that field afterwards. A status 200 reply stores
 * the token, ids, picture and phone in AppState and preferences, starts TaskLauncher and Baidu
 * push, then leaves the register screen.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.zx.hwotc.R;
import com.zx.hwotc.baidupush.PushUtils;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.bean.UserInfoBean;
import com.zx.hwotc.bean.UserInfoContentBean;
import com.zx.hwotc.config2.TaskLauncher;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class LoginTask extends NetworkTask {

	private final String phone;
	private final String validCode;
	/**
	 * Null until doWork parses a reply; if posting or parsing throws it stays null, and onStart
	 * shows the server-busy message.
	 */
	private UserInfoBean userInfo;
	final RegisterActivity activity;
	
	LoginTask(final RegisterActivity activity,Context context, String phone,
			String validCode){
		super(context);
		this.activity =activity;
		this.phone = phone;
		this.validCode = validCode;
	}

	@Override
	public void onStart() {
		if (userInfo != null) {
			if (userInfo.getStatus() == 200) {

				final UserInfoContentBean info = userInfo.getContent();
				// 将登录信息放到当前应用的缓存中
				AppState.tokenId = info.getTokenId();
				AppState.userId = info.getUserId();
				AppState.userPic = info.getUserPic();

				AppState.isLoggedIn = true;

				AppState.billId = info.getUserPhone();

				activity.savePhoneInfo("", info.getTokenId(), info.getUserPhone());

				activity.saveString("userId", info.getUserId());
				activity.saveString("userName", info.getUserName());

				Toast.makeText(activity, "\u767b\u5f55\u6210\u529f!", Toast.LENGTH_SHORT).show();
				TaskLauncher.startTask();
				// 百度推送服务
				PushManager.startWork(AppUtils.getContext(),
						0,
						PushUtils.getMetaData(AppUtils.getContext(), "api_key"));

				// An explicit component named IndexActivity in this package is probed. If the
				// package manager resolves nothing for it, IndexActivity is set as the register
				// target and opened before this screen finishes. Otherwise the screen only
				// finishes.
				Intent testIntent = new Intent();
				testIntent.setClassName("com.zx.hwotc",
						"IndexActivity");

				if (activity.getPackageManager().resolveActivity(testIntent, 0) == null) {
					
					RegisterActivity.setTargetActivity(IndexActivity.class);
					Intent it = new Intent(activity, IndexActivity.class);
					activity.startActivity(it);
					activity.finish();

				} else {
					// 如果存在，直接finish
					activity.finish();
				}

			} else {
				activity.setLoginButtonEnabled(false);
				Toast.makeText(activity, userInfo.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.setLoginButtonEnabled(false);
			Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT)
					.show();
		}
		// Runs on success and failure alike. CountDownTimer.cancel does not call onFinish, so
		// onFinish is called to restore the captcha text and enable the button, and captchaSent is
		// cleared.
		if (activity.captchaSent) {
			activity.countDownTimer.cancel();
			activity.captchaSent = false;
			activity.countDownTimer.onFinish();
		}
		activity.getCaptchaText.setBackgroundResource(R.drawable.btn_box_bg);
		
	}

	@Override
	public void doWork() {
		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("userPhone", this.phone);
		requestData.put("validCode", this.validCode);
		requestData.put("userType", 2);
		// The push ids are read in their own try, so an exception there is only printed. The rest
		// of the request is still built and sent, without pushChannelId if pushAppId was the read
		// that failed.
		try {
			requestData.put("pushAppId", BaseActivity.appConfig.getString("pushAppId"));
			requestData.put("pushChannelId", BaseActivity.appConfig.getString("pushChannelId"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestData.put("appVerNo", this.activity.getVersionName());
		requestData.put("appOsVer", this.activity.osVersion);

		requestData.put("mobileType", this.activity.deviceModel);
		requestData.put("mobileBrand", this.activity.deviceBrand);
		requestData.put("codeType", 1);
		requestData.put("region", this.activity.cityCode);

		// netType is sent only when the activity reports a non-blank network type.
		if (!StringUtil.isBlank(this.activity.getNetworkType())) {
			requestData.put("netType", this.activity.getNetworkType());
		}
		Map<String, Object> serviceContext = new HashMap<String, Object>();
		serviceContext.put("inCode", "10000");
		serviceContext.put("tokenId", AppState.tokenId);
		serviceContext.put("content", requestData);

		try {
			String response = HttpManager.postJson(this.activity, serviceContext);
			userInfo = HttpManager.parseBean(response,
					UserInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
