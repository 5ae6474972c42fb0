/*
 * Checks the pay-password state for the current bill when paying from the order detail screen.
 * doInBackground posts userId and AppState.billId and keeps the parsed RegistBean. onPostExecute
 * reads its flag and saves the result as isWalletValid in the hwotcShareperference preferences. It
 * then either opens SetPayPasswordActivity or calls startPayment with the amount.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RegistBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BackgroundTask;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

//钱包支付密码检查
class WalletPasswordCheckTask extends BackgroundTask {

	final MyOrderDetailActivity activity;
	/**
	 * Opened with MODE_MULTI_PROCESS. WalletPayClickListener calls startPayment directly when it
	 * finds a true isWalletValid value in MyOrderDetailActivity.preferences.
	 */
	private SharedPreferences prefs;
	private final double amount;

	private RegistBean response;

	WalletPasswordCheckTask(MyOrderDetailActivity myOrderDetailActivity, Context context, double amount) {
		super(context);
		this.activity = myOrderDetailActivity;
		this.amount = amount;
		prefs = myOrderDetailActivity.getSharedPreferences("hwotcShareperference", Context.MODE_MULTI_PROCESS);
	}

	@Override
	public void onPostExecute() {
		if (response == null) {
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());

		} else {
			if (response.getStatus() == 200 && response.getContent() != null) {
				String flag = response.getContent().getFlag();
				SharedPreferences.Editor editor = prefs.edit();
				//N,Y
				if ("Y".equals(flag)) {
					editor.putBoolean("isWalletValid", false);
					Intent intent = new Intent(activity, SetPayPasswordActivity.class);
					intent.putExtra("payPassword", "");
					intent.putExtra("oldPayPassword", "");
					intent.putExtra("pageTitle",AppUtils.getString(R.string.set_pay_password));
					intent.putExtra("passwordTips",AppUtils.getString(R.string.set_pay_password));
					intent.putExtra("currentState",0);
					intent.putExtra("isChangePayPassword",true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			          activity.startActivity(intent);

				} else if ("N".equals(flag)) {
					// N stores true and goes straight to startPayment; any other flag value
					// changes nothing.
					editor.putBoolean("isWalletValid", true);
					activity.startPayment(amount);
				}

				// The boolean is saved only here, after the activity start or the payment call
				// above has been made.
				editor.commit();
			}

			// These checks run whatever the 200 branch did; other statuses show nothing.
			if (response.getStatus() == 501) {
				AppUtils.showToast(response.getMessage(), AppUtils.getContext());
			} else if (response.getStatus() == 500) {
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		content.put("billId", AppState.billId);

		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "30002");
		reqMap.put("tokenId", AppState.tokenId);
		reqMap.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, reqMap);
			// The raw body is logged before parsing, so it appears even when parseBean then
			// throws.
			LogUtil.logInfo("MyOrderDetailActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, RegistBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String getLoadingMessage() {
		return AppUtils.getString(R.string.loading);
	}

}
