/*
 * Loads the user's wallet summary and shows it on MyWalletActivity. doWork posts the userId and
 * keeps the parsed MyWalletBean. onStart copies balance, integral balance and coupon count into
 * the activity's fields and TextViews, or toasts an error.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyWalletBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

//我的钱包
class WalletInfoTask extends NetworkTask {

	final MyWalletActivity activity;
	private MyWalletBean response;

	WalletInfoTask(MyWalletActivity myWalletActivity, Context context) {
		super(context);
		this.activity = myWalletActivity;
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);

		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "30000");
		reqMap.put("tokenId", AppState.tokenId);
		reqMap.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, reqMap);
			response = HttpManager.parseBean(josnBody, MyWalletBean.class);
			// Logged only after parseBean succeeds, so a body that fails to parse is not logged.
			LogUtil.logVerbose("MyWalletActivity", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		if (this.response == null) {
			Toast.makeText(activity, R.string.server_busy,
					Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (this.response.getStatus() == 200) {
			activity.balanceAmount = this.response.getContent().getBalance();
			activity.integralBalance = this.response.getContent().getIntegraBalance();
			activity.couponCount = this.response.getContent().getCouponCount();
			// The balance is divided by 100.0 before display, so 12345 shows as 123.45 and 100 as
			// 1.0.
			activity.balanceText.setText(new StringBuilder().append(activity.balanceAmount / 100.0).toString());
			activity.integralText.setText(new StringBuilder().append(activity.integralBalance).toString());
			activity.couponText.setText(new StringBuilder().append(activity.couponCount).toString());
		} else {

			// Unlike the order tasks, every non-200 status toasts the server's message.
			Toast.makeText(activity, this.response.getMessage(),
					Toast.LENGTH_SHORT)
					.show();
		}
	}

}
