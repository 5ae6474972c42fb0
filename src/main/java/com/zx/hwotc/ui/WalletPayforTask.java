/*
 * Pays for the activity's order from the wallet with the given amount and password, then opens
 * CashAdvanceDetailActivity to show the outcome. doWork converts the amount to fen and posts it
 * with the order, bill and user ids and the password, leaving payforBean null on failure. When any
 * reply arrived, onStart dismisses the submit dialog and passes the detail screen three things
 * with request code 567: success or failure, the original amount string, and an order-payment
 * flag. A null reply only shows the server-busy toast and opens nothing.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.WalletPayforBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.ActivityNavigator;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包支付异步任务
 */
class WalletPayforTask extends NetworkTask {
    private WalletPayforBean payforBean;

    /**
     * The amount in yuan as a decimal string. It must parse as a double for Double.valueOf in
     * doWork.
     */
    private final String payMoney;

    final MyOrderDetailActivity activity;

    private final String password;

    WalletPayforTask(MyOrderDetailActivity activity, Context context, String payMoney, String password) {
        super(context);
        this.activity = activity;
        this.payMoney = payMoney;
        this.password = password;
    }

    @Override
    public void onStart() {
        if (activity.submitDialog != null && activity.submitDialog.isShowing()) {
            activity.submitDialog.dismiss();
        }

        if (payforBean != null) {
            Bundle payforInfo = new Bundle();
            if (payforBean.getStatus() == 200) {
                payforInfo.putBoolean("payforState", true);
            } else {
                // Statuses other than 200, 500 and 501 show no toast but still open the detail
                // screen marked as failed.
                if (payforBean.getStatus() == 501) {
                    AppUtils.showToast(payforBean.getMessage(), AppUtils.getContext());
                } else if (payforBean.getStatus() == 500) {
                    AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
                }
                payforInfo.putBoolean("payforState", false);
            }

            // The detail screen receives the yuan string the task was given, not the fen value
            // sent to the server.
            payforInfo.putString("payMoney", payMoney);
            payforInfo.putBoolean("isPayforOrder", true);
            ActivityNavigator.navigateForResult(activity, CashAdvanceDetailActivity.class, 567, payforInfo);
        } else {
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
        }

    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);

        content.put("orderId", activity.orderId);
        content.put("billId", AppState.billId);
        // Yuan are converted to whole fen by multiplying by 100 and rounding, e.g. "12.34" is sent
        // as 1234.0. The rounding absorbs tiny floating-point errors from the multiplication.
        content.put("payMoney", (double) Math.round(Double.valueOf(payMoney) * 100d));
        content.put("password", password);

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("inCode", "30016");
        requestParams.put("tokenId", AppState.tokenId);
        requestParams.put("content", content);

        try {
            String josnBody = HttpManager.postJson(activity, requestParams);
            payforBean = HttpManager.parseBean(josnBody, WalletPayforBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
