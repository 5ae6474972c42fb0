/*
 * Logs in on the login screen against the stub server. Asking for a code disables the button for a
 * countdown. A wrong code is refused and the button stays usable. The right code logs in and saves
 * the session in the register preferences, and a fresh Application.onCreate loads it back. A
 * second test sends an SMS_RECEIVED broadcast built from a raw PDU and expects the code field to
 * fill itself. loginScreen reaches the screen by tapping the personal tab while logged out.
 */
package com.zx.hwotc.a;

import static com.zx.hwotc.TestSupport.next;
import static com.zx.hwotc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Log in with the phone and the SMS code, and the code filled in from the SMS. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private RegisterActivity loginScreen(String phone) {
		IndexActivity index = TestSupport.startApp();
		index.findViewById(R.id.personCenterRB).performClick();
		// next fails the test if tapping the personal tab started no login screen.
		RegisterActivity register = next(index, RegisterActivity.class);
		((EditText) register.findViewById(R.id.phoneEdit)).setText(phone);
		return register;
	}

	@Test
	public void captchaCountdownThenWrongAndRightCodeAndSavedLogin() {
		final String phone = "13912340001";
		final StubServer server = TestSupport.server();
		RegisterActivity register = loginScreen(phone);
		TextView captchaButton = (TextView) register.findViewById(R.id.getCaptchaText);
		captchaButton.performClick();
		// Waits for both the server side code and the sent toast, so the countdown checks below
		// see the running state.
		waitFor(() -> server.lastCaptcha(phone) != null && "验证码已发送,请注意查收短信!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(captchaButton.isEnabled());
		assertTrue(captchaButton.getText().toString().endsWith("秒"));

		EditText captcha = (EditText) register.findViewById(R.id.captchaEdit);
		// Picks a code that cannot match: 111111 when the server sent 000000, otherwise 000000.
		captcha.setText(server.lastCaptcha(phone).equals("000000") ? "111111" : "000000");
		register.findViewById(R.id.loginBtn).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppState.isLoggedIn);
		// After a refused code the login button must be usable again for a retry.
		assertTrue(register.findViewById(R.id.loginBtn).isEnabled());

		captcha.setText(server.lastCaptcha(phone));
		register.findViewById(R.id.loginBtn).performClick();
		waitFor(() -> AppState.isLoggedIn);
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		// A successful login resets the countdown button to its idle label.
		assertEquals("获取验证码", captchaButton.getText().toString());
		assertEquals(phone, AppState.billId);
		next(register, IndexActivity.class);
		// next takes the started home intent, and the login screen itself must be finishing.
		assertTrue(register.isFinishing());

		// saved for the next start, which restores it
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("register", Context.MODE_PRIVATE);
		assertEquals(AppState.tokenId, saved.getString("tokenId", ""));
		assertEquals(AppState.userId, saved.getLong("userId", -1));
		String token = AppState.tokenId;
		long userId = AppState.userId;
		// Only memory is cleared here. The rerun of onCreate, as at a new process start, must
		// restore token and user id from the preferences.
		AppState.isLoggedIn = false;
		AppState.tokenId = "";
		AppState.userId = -1;
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(AppState.isLoggedIn);
		assertEquals(token, AppState.tokenId);
		assertEquals(userId, AppState.userId);
	}

	@Test
	public void smsWithTheCodeFillsTheCaptchaField() {
		final String phone = "13912340002";
		final StubServer server = TestSupport.server();
		RegisterActivity register = loginScreen(phone);
		register.findViewById(R.id.getCaptchaText).performClick();
		waitFor(() -> server.lastCaptcha(phone) != null);
		Bundle extras = new Bundle();
		// The code is embedded in surrounding text, so the app has to pick it out of a full
		// message.
		extras.putSerializable("pdus", new Object[] { pdu("1069012345", "【示例应用】您的验证码是" + server.lastCaptcha(phone) + "，5分钟内有效。") });
		// Sent as a real broadcast, so it reaches the screen's registered receiver instead of a
		// direct call.
		register.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtras(extras));
		waitFor(() -> server.lastCaptcha(phone).equals(((EditText) register.findViewById(R.id.captchaEdit)).getText().toString()));
	}

	/** An SMS-DELIVER PDU (GSM, UCS-2 text) as the radio hands it over. */
	private static byte[] pdu(String from, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0); // no service centre
		out.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes: 10 here.
		out.write(from.length());
		out.write(0x81);
		// Digits are packed two per byte with the first digit in the low nibble, and an odd last
		// digit is padded with F. So 1069012345 starts 0x01, 0x96.
		for (int i = 0; i < from.length(); i += 2) {
			int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
			out.write(high << 4 | (from.charAt(i) - '0'));
		}
		out.write(0); // protocol id
		out.write(0x08); // UCS-2
		byte[] time = { 0x42, 0x10, 0x10, 0, 0, 0, 0 }; // 24-01-01 00:00:00
		out.write(time, 0, time.length);
		// UCS-2 text is written as UTF-16BE, two bytes per char here. write(int) keeps only the
		// low 8 bits of the length, so the body must stay under 256 bytes.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		out.write(body.length);
		out.write(body, 0, body.length);
		return out.toByteArray();
	}
}
