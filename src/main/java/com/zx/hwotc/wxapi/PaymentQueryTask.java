/*
 * Asks the server whether the payment flow in PaymentActivity.payId succeeded and updates
 * WXPayEntryActivity. doWork posts a JSON request with inCode "30012", the token, and a content
 * map holding flowId, then parses the reply into registBean. onStart acts on the bean doWork
 * leaves. Status 200 with content that reports success hides the progress view and closes the
 * payment and recharge screens; any other outcome ends in showPayFailed. A null bean counts as
 * server busy.
 */
package com.zx.hwotc.wxapi;

import android.content.Context;
import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RegistBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.PaymentActivity;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class PaymentQueryTask extends NetworkTask {
	private final WXPayEntryActivity activity;
	private RegistBean registBean;

	PaymentQueryTask(WXPayEntryActivity payEntryActivity, Context context) {
		super(context);
		activity = payEntryActivity;
	}

	@Override
	public void onStart() {
		if (registBean != null) {
			// 回传200 代表后台操作成功
			if (registBean.getStatus() == 200) {
				// A 200 reply with no content, or with content not marked paid, is shown as a
				// failure.
				if (registBean.getContent() != null) {
					if (registBean.getContent().isSuccessPay()) {
						activity.progressLayout.setVisibility(View.GONE);
						WXPayEntryActivity.finishPaymentActivities();
						WXPayEntryActivity.finishRechargeActivities();
					} else {
						activity.showPayFailed();
					}
				} else {
					activity.showPayFailed();
				}
			}
			else {
				// 501 shows the server's own message and 500 a fixed error; every non-200 status,
				// these two included, then shows the failure state.
				if (registBean.getStatus() == 501) {
					AppUtils
							.showToast(registBean.getMessage(),
									AppUtils.getContext());
				}
				// 服务器错误
				else if (registBean.getStatus() == 500) {
					AppUtils.showToastById(R.string.server_error,
							AppUtils.getContext());
				}
				activity.showPayFailed();
			}
		}
		// 如果RegistBean为空,提示服务器繁忙
		else {
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
			activity.showPayFailed();
		}
	}

	@Override
	public void doWork() {
		Map requestMap = new HashMap<String, Object>();
		requestMap.put("flowId", PaymentActivity.payId);
		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("inCode", "30012");
		requestParams.put("tokenId", AppState.tokenId);
		requestParams.put("content", requestMap);

		String responseStr;
		try {
			responseStr = HttpManager.postJson(activity, requestParams);
			registBean = HttpManager.parseBean(responseStr, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
