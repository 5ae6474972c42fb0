/*
 * Asks the server, with inCode 30011, whether the payment identified by PaymentActivity.payId has
 * been paid, and updates PaymentActivity. doWork posts the flow id and parses the reply into a
 * RegistBean. When a status 200 reply reports paid, onStart hides the progress and skip views and
 * calls finishRechargeActivities. In every other case it calls showPayError, adding a toast for
 * status 501, status 500 or no reply.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RegistBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class PayStatusTask extends NetworkTask {
    final PaymentActivity paymentActivity;
    private RegistBean registResponse;

    PayStatusTask(PaymentActivity paymentActivity, Context context) {
        super(context);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onStart() {
        if (registResponse != null) {
            if (registResponse.status == 200) {
                if (registResponse.getContent() != null) {
                    boolean pay = registResponse.getContent().isPay();
                    // Logs 1 for paid and 2 for not paid.
                    LogUtil.logDebug("PaymentActivity", "isPay:"
                            + (pay ? 1 : 2));
                    if (pay) {
                        LogUtil.logDebug("PaymentActivity", "isPay:"
                                + pay);
                        paymentActivity.progressLayout.setVisibility(View.GONE);
                        paymentActivity.skipView.setVisibility(View.GONE);
                        PaymentActivity.finishRechargeActivities();
                    } else {
                        paymentActivity.showPayError();
                    }
                } else {
                    paymentActivity.showPayError();
                }
            } else {
                // For example, status 403 skips both toasts and goes straight to showPayError.
                if (registResponse.getStatus() == 501) {
                    AppUtils.showToast(registResponse.getMessage(), AppUtils.getContext());
                } else if (registResponse.getStatus() == 500) {// 服务器异常
                    AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
                }
                paymentActivity.showPayError();
            }
        } else {
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
            paymentActivity.showPayError();
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        // payId is static on PaymentActivity and is set by UnionPayTask or WeChatPayTask from
        // their order replies, so this check must follow one of them.
        contentMap.put("flowId", PaymentActivity.payId);
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "30011");
        requestMap.put("tokenId", AppState.tokenId);
        requestMap.put("content", contentMap);

        try {
            // Any exception leaves registResponse null, which onStart reports as server_busy plus
            // a pay error.
            String jsonBody = HttpManager.postJson(paymentActivity, requestMap);
            registResponse = HttpManager.parseBean(jsonBody, RegistBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
