/*
 * Watches the payment password field of MyOrderFragment. At six characters it encrypts the text
 * and closes the fragment's payDialog if it is showing. It then stores a non-cancelable progress
 * dialog in progressDialog and calls submitOrderAction with the fee and order given at
 * construction.
 */
package com.zx.hwotc.ui.fragment;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.StringEncryptor;

/**
 * 支付密码输入监听：输入满6位后加密提交订单支付
 */
class PasswordInputWatcher implements TextWatcher {
	final MyOrderFragment fragment;
	private final String prepaidFee;
	private final MyOrderListItemBean order;
	/**
	 * Set while afterTextChanged runs, so any edit made during that call is not handled a second
	 * time.
	 */
	private boolean checking;

	PasswordInputWatcher(MyOrderFragment fragment, String prepaidFee, MyOrderListItemBean order) {
		this.fragment = fragment;
		this.prepaidFee = prepaidFee;
		this.order = order;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!checking) {
			checking = true;
			// Fires only at exactly six characters; other lengths do nothing.
			if (s.length() == 6) {// 当输入的密码长度为6时
				String password = StringEncryptor.encryptString(s.toString());
				if (fragment.payDialog != null && fragment.payDialog.isShowing()) {
					fragment.payDialog.dismiss();
				}
				fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), null, "正在支付。。。", false, false);
				fragment.submitOrderAction(password, prepaidFee, order);
			}
			checking = false;
		}
	}
}
