/*
 * Runs request 30002 on a BackgroundTask with the session's user and bill ids, then routes the
 * user by the returned flag. One branch opens the password setup screen and the other opens the
 * wallet. Each branch first records the outcome as isWalletValid in the multi-process preferences.
 * onPostExecute reads the response field that doInBackground fills.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RegistBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.MyWalletActivity;
import com.zx.hwotc.ui.SetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开钱包前检查支付密码(30002)：未设置时进入设置支付密码，已设置时进入我的钱包
 */
public class WalletPasswordHelper {

	public static void validatePayPassword(final Activity activity) {
		new BackgroundTask(activity) {
			// A field rather than a local, so that the background step can pass the parsed answer
			// to onPostExecute. A null value is handled there as no answer.
			private RegistBean response;

			@Override
			public void doInBackground() {
				Map<String, Object> content = new HashMap<String, Object>();
				content.put("userId", AppState.userId);
				content.put("billId", AppState.billId);
				Map<String, Object> reqMap = new HashMap<String, Object>();
				reqMap.put("inCode", "30002");
				reqMap.put("tokenId", AppState.tokenId);
				reqMap.put("content", content);
				// The user fields are nested under content, beside inCode and tokenId at the top
				// level.
				response = HttpManager.parseBean(HttpManager.postJson(activity, reqMap), RegistBean.class);
			}

			@Override
			public void onPostExecute() {
				// No parsed answer at all shows the server-busy toast.
				if (response == null) {
					AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
				} else if (response.getStatus() == 200 && response.getContent() != null) {
					String flag = response.getContent().getFlag();
					SharedPreferences.Editor editor = activity.getSharedPreferences("hwotcShareperference",
							Context.MODE_MULTI_PROCESS).edit();
					// Flag Y marks the wallet invalid and opens the setup screen with empty
					// password extras and currentState 0.
					if ("Y".equals(flag)) {
						// commit writes synchronously, so the flag is stored before the next
						// screen starts.
						editor.putBoolean("isWalletValid", false).commit();
						Intent intent = new Intent(activity, SetPayPasswordActivity.class);
						intent.putExtra("payPassword", "");
						intent.putExtra("oldPayPassword", "");
						intent.putExtra("pageTitle", AppUtils.getString(R.string.set_pay_password));
						intent.putExtra("passwordTips", AppUtils.getString(R.string.set_pay_password));
						intent.putExtra("currentState", 0);
						intent.putExtra("isChangePayPassword", true);
						activity.startActivity(intent);
					} else if ("N".equals(flag)) {
						editor.putBoolean("isWalletValid", true).commit();
						activity.startActivity(new Intent(activity, MyWalletActivity.class));
					}
				} else if (response.getStatus() == 501) {
					// Status 501 shows the server's own message, while 500 shows a fixed error
					// text. Any other status is silent.
					AppUtils.showToast(response.getMessage(), AppUtils.getContext());
				} else if (response.getStatus() == 500) {
					AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
				}
			}

			@Override
			public String getLoadingMessage() {
				return AppUtils.getString(R.string.loading);
			}
		}.execute();
	}
}
