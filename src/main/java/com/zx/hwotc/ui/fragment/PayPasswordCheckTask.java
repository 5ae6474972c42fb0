/*
 * Background task that asks the server for a flag tied to the current user and bill, then acts on
 * the answer. Y sends the user to set a pay password, and N opens the order pay dialog.
 * doInBackground stores the parsed reply. onPostExecute records the outcome as isWalletValid in
 * MyOrderFragment's shared preferences and shows toasts for error statuses.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.RegistBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.SetPayPasswordActivity;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BackgroundTask;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

class PayPasswordCheckTask extends BackgroundTask {
	private RegistBean registResult;

	final MyOrderFragment orderManager;

	private final MyOrderListItemBean order;

	private final double amount;

	PayPasswordCheckTask(MyOrderFragment orderManager, 
			Context context, MyOrderListItemBean order, double amount) {
		super(context);
		this.orderManager = orderManager;
		this.order = order;
		this.amount = amount;
		
	}

	@Override
	public void onPostExecute() {
		if (registResult != null) {
			if (registResult.getStatus() == 200) {
				if (registResult.getContent() != null) {
					String flag = registResult.getContent().getFlag();
					SharedPreferences.Editor editor;
					// Uses MyOrderFragment's static preferences. commit runs for any flag, but
					// only Y or N put a value, so other flags leave the stored value unchanged.
					editor = MyOrderFragment.preferences.edit();
					// Y marks the wallet invalid and opens SetPayPasswordActivity with empty
					// password extras, currentState 0 and FLAG_ACTIVITY_NEW_TASK.
					if ("Y".equals(flag)) {
						editor.putBoolean("isWalletValid", false);
						Intent i = new Intent(orderManager.getActivity(), SetPayPasswordActivity.class);
						i.putExtra("payPassword", "");
						i.putExtra("oldPayPassword", "");
						i.putExtra("pageTitle",  AppUtils.getString(R.string.set_pay_password));
						i.putExtra("passwordTips",  AppUtils.getString(R.string.set_pay_password));
						i.putExtra("currentState",  0);
						i.putExtra("isChangePayPassword", true);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						orderManager.startActivity(i);

					} else if ("N".equals(flag)) {
						// N marks the wallet valid and goes straight to the pay dialog for this
						// order and amount.
						editor.putBoolean("isWalletValid", true);
						orderManager.showPayDialog(order, amount);
					}
					editor.commit();

				}
			}
			// Checked apart from the 200 branch: 501 toasts the server message and 500 toasts a
			// server-error string.
			if (this.registResult.getStatus() == 501) {
				AppUtils.showToast(this.registResult.getMessage(), AppUtils.getContext());
			} else if (this.registResult.getStatus() == 500) {
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
			}
		} else {
			// A null reply, left by a failed request or parse, gives the server-busy toast.
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	@Override
	public void doInBackground() {
		// The request carries inCode, tokenId and content, with userId and billId taken from
		// AppState.
		String inCode = "30002";
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		content.put("billId", AppState.billId);

		Map<String, Object> mapPram = new HashMap<String, Object>();
		mapPram.put("inCode", inCode);
		mapPram.put("tokenId", AppState.tokenId);
		mapPram.put("content", content);
		try {
			String josnBody = HttpManager.postJson(orderManager.getActivity(),
					mapPram);
			LogUtil.logInfo("MyOrderActivity", "josnBody:" + josnBody);
			this.registResult = HttpManager.parseBean(josnBody,
					RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String getLoadingMessage(){
		return AppUtils.getString(R.string.loading);
	}

}
