/*
 * Watches the payment password field of MyOrderDetailActivity. When the text reaches six
 * characters, it encrypts the text and closes the activity's pendingDialog if it is showing. It
 * then stores a non-cancelable progress dialog in submitDialog and calls updateOrderStatus with
 * the amount given at construction.
 */
package com.zx.hwotc.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.zx.hwotc.util.StringEncryptor;

/**
 * 支付密码输入监听：输入满6位后加密提交订单支付
 */
class AmountTextWatcher implements TextWatcher {
    final MyOrderDetailActivity activity;
    private final String amount;
    /**
     * Set while afterTextChanged runs, so any edit made during that call is not handled a second
     * time.
     */
    private boolean checking;

    AmountTextWatcher(MyOrderDetailActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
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
            // Fires only at exactly six characters; five or seven do nothing.
            if (s.length() == 6) {// 当输入的密码长度为6时
                String password = StringEncryptor.encryptString(s.toString());
                if (activity.pendingDialog != null && activity.pendingDialog.isShowing()) {
                    activity.pendingDialog.dismiss();
                }
                activity.submitDialog = ProgressDialog.show(activity, null, "正在支付。。。", false, false);
                activity.updateOrderStatus(amount, password);
            }
            checking = false;
        }
    }
}
