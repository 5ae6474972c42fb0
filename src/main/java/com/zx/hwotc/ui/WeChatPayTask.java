/*
 * Builds the 30010 request from the same fields as the UnionPay request and handles the reply in
 * onStart. A 200 reply with appPayReqData stores its flow id in PaymentActivity.payId for
 * PayStatusTask. Missing content or data, status 403, 505, 501 or 500, and no reply all call
 * showPayError. Status 501, status 500 and no reply also show a toast.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.util.Log;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AppPayReqContentBean;
import com.zx.hwotc.bean.AppPayReqData;
import com.zx.hwotc.bean.WeChatPayBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests a WeChat payment order for PaymentActivity.money and passes the returned request data
 * to sendPayRequest.
 */
class WeChatPayTask extends NetworkTask {
    final PaymentActivity paymentActivity;
    /**
     * Null until doWork parses a reply; a thrown exception leaves it unset.
     */
    private WeChatPayBean payResponse;

    WeChatPayTask(PaymentActivity paymentActivity, Context context) {
        super(context);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onStart() {
        // Logs true when no reply was parsed.
        Log.d("PaymentActivity", "response:" + (payResponse == null));
        if (payResponse != null) {
            if (payResponse.status == 200) {
                AppPayReqContentBean content = payResponse.getContent();

                if (content != null) {
                    AppPayReqData appPayReqData = content.getAppPayReqData();
                    if (appPayReqData != null) {
                        LogUtil.logDebug("PaymentActivity", "appPayReqData:" + appPayReqData.getAppid());
                        // payId is set before sendPayRequest so PayStatusTask has the flow id to
                        // query.
                        PaymentActivity.payId = appPayReqData.getFlowId();
                        paymentActivity.sendPayRequest(appPayReqData);
                    } else {
                        paymentActivity.showPayError();
                    }
                } else {
                    paymentActivity.showPayError();
                }
            } else if (payResponse.getStatus() == 403 ||
                    payResponse.getStatus() == 505) {
                paymentActivity.showPayError();
            } else if (payResponse.getStatus() == 501) {
                // Unlike UnionPayTask, showPayError runs before the toast here.
                paymentActivity.showPayError();
                AppUtils.showToast(payResponse.getMessage(), paymentActivity);
            } else if (payResponse.getStatus() == 500) {// 服务器异常
                paymentActivity.showPayError();
                AppUtils.showToastById(R.string.server_error, paymentActivity);
            }
        } else {
            paymentActivity.showPayError();
            AppUtils.showToastById(R.string.server_busy, paymentActivity);
        }
    }

    @Override
    public void doWork() {
        // The amount is scaled to whole hundredths. For example, "0.01" times 100 gives 1.0, which
        // rounds to 1. money must parse as a number, and this line runs before the try block.
        int moneyInt = (int) Math.round(Double.valueOf(PaymentActivity.money) * 100);
        LogUtil.logDebug("PaymentActivity", "moneyInt:" + moneyInt);
        Map<String, Object> contentMap = new HashMap<String, Object>();
        // billId must be numeric text for Long.valueOf.
        contentMap.put("phoneNumber", Long.valueOf(AppState.billId));
        contentMap.put("money", (long) moneyInt);
        contentMap.put("userId", AppState.userId);
        // objType 9 is sent only for a non-blank objectType.
        if (!StringUtil.isBlank(paymentActivity.objectType)) {
            contentMap.put("objType", 9);
        }
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "30010");
        requestMap.put("tokenId", AppState.tokenId);
        requestMap.put("content", contentMap);

        try {
            // Exceptions are printed and swallowed, so onStart takes the no-reply branch.
            String jsonBody = HttpManager.postJson(paymentActivity, requestMap);
            payResponse = HttpManager.parseBean(jsonBody, WeChatPayBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
