/*
 * Login screen. Tapping the code text checks the phone number, then starts a 60-second
 * CaptchaCountDownTimer and a CaptchaTask. Tapping login checks the phone and code and runs a
 * LoginTask. An SmsReceiver is registered in onCreate and unregistered in onDestroy, and it hands
 * incoming SMS to a MessageCallback. Helper methods let the tasks save login data to the private
 * "register" preferences and toggle the login button. The city code is looked up once, in
 * onCreate.
 */
package com.zx.hwotc.ui;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.CityDataDb;
import com.zx.hwotc.sms.SmsReceiver;
import com.zx.hwotc.util.AppUtil;
import com.zx.hwotc.util.NetworkUtil;
import com.zx.hwotc.util.StringUtil;

/**
 * 登录页：手机号和短信验证码登录
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * Static, so it is shared by all instances and keeps its value after this activity closes
	 * until setTargetActivity changes it.
	 */
	private static Class<?> targetActivity;

	private EditText phoneEdit;
	EditText captchaEdit;
	TextView getCaptchaText;
	private Button loginButton;
	/**
	 * Set once a code is requested; onDestroy uses it to decide whether the timer exists.
	 */
	boolean captchaSent = false;
	CountDownTimer countDownTimer;
	private SmsReceiver smsReceiver;
	/**
	 * Device details are read once, when the instance is created.
	 */
	String osVersion = Build.VERSION.RELEASE;
	String deviceModel = Build.MODEL;
	String deviceBrand = Build.BRAND;
	/**
	 * Stays null when AppState.currentCity is blank.
	 */
	String cityCode;

	/** 登录后要打开的页面 */
	static void setTargetActivity(Class<?> target) {
		targetActivity = target;
	}

	/** 当前应用的版本号(登录时上传) */
	String getVersionName() {
		return AppUtil.getVersionName(this);
	}

	String getNetworkType() {
		return NetworkUtil.getNetworkType();
	}

	/** 保存登录信息，BaseApplication启动时读取 */
	void savePhoneInfo(String loginPhoneNumber, String tokenId, String phoneNumber) {
		// commit() writes synchronously, so all three values are saved when the call returns.
		getSharedPreferences("register", MODE_PRIVATE).edit().putString("loginPhoneNumber", loginPhoneNumber)
				.putString("tokenId", tokenId).putString("phoneNumber", phoneNumber).commit();
	}

	/**
	 * This overload stores a long under the given key, despite its name.
	 */
	void saveString(String key, long value) {
		getSharedPreferences("register", MODE_PRIVATE).edit().putLong(key, value).commit();
	}

	void saveString(String key, String value) {
		getSharedPreferences("register", MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** waiting为true时登录请求进行中，按钮不可点；请求结束后传false */
	void setLoginButtonEnabled(boolean waiting) {
		loginButton.setEnabled(!waiting);
	}

	@Override
	public void onClick(View v) {
		// Read before the switch, so the code branch and the login branch both validate the same
		// trimmed number.
		String phone = phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.getCaptchaText:
			if (!StringUtil.isMobileNumber(phone)) {
				Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				break;
			}
			captchaSent = true;
			// A 60000 ms countdown that ticks every 1000 ms, which is about 60 ticks.
			countDownTimer = new CaptchaCountDownTimer(this, 60000, 1000).start();
			new CaptchaTask(this, this, phone).startTask();
			break;
		case R.id.loginBtn:
			String code = captchaEdit.getText().toString().trim();
			if (!StringUtil.isMobileNumber(phone) || StringUtil.isBlank(code)) {
				Toast.makeText(this, "请输入手机号和验证码！", Toast.LENGTH_SHORT).show();
				break;
			}
			// Disabled before the task starts, so repeated taps send no second login.
			setLoginButtonEnabled(true);
			new LoginTask(this, this, phone, code).startTask();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setHeaderBar(0, this, "登录", null, null);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		captchaEdit = (EditText) findViewById(R.id.captchaEdit);
		getCaptchaText = (TextView) findViewById(R.id.getCaptchaText);
		loginButton = (Button) findViewById(R.id.loginBtn);
		getCaptchaText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		if (!StringUtil.isBlank(AppState.currentCity)) {
			// Looks up the code for the current city among the SYS_CITY regions.
			cityCode = CityDataDb.getInstance(this).getRegions("SYS_CITY").get(AppState.currentCity);
		}
		smsReceiver = new SmsReceiver();
		smsReceiver.setListener(new MessageCallback(this));
		// Receives the system SMS_RECEIVED broadcast and passes it on through MessageCallback.
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	@Override
	protected void onDestroy() {
		// Mirrors the registerReceiver call in onCreate.
		unregisterReceiver(smsReceiver);
		if (captchaSent) {
			// countDownTimer exists only after a code was requested, which is why captchaSent is
			// checked first.
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
