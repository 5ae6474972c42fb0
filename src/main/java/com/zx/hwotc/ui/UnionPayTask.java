/*
 * Creates a UnionPay order on the server with inCode 30009 for PaymentActivity.money, then
 * launches UnionPay payment with the returned tn. doWork converts the amount to hundredths and
 * posts it with billId, userId and an optional objType, parsing the reply into a UnionPayBean.
 * onStart stores the flow id in PaymentActivity.payId for PayStatusTask, then starts payment
 * through UPPayAssistEx or calls showPayError.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.util.Log;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.UnionPayBean;
import com.zx.hwotc.bean.UnionPayReqContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class UnionPayTask extends NetworkTask {
    final PaymentActivity paymentActivity;
    private UnionPayBean unionPayResponse;

    UnionPayTask(PaymentActivity paymentActivity, Context context) {
        super(context);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onStart() {
        // Logs true when no reply was parsed.
        Log.d("PaymentActivity", "response:" + (unionPayResponse == null));
        if (unionPayResponse != null) {
            if (unionPayResponse.status == 200) {
                UnionPayReqContentBean content = unionPayResponse.getContent();
                if (content != null) {
                    // payId is saved before the tn check, so it changes even when payment cannot
                    // start.
                    PaymentActivity.payId = content.getFlowId();
                    if (content.getTn() != null) {
                        UPPayAssistEx.startPayByJAR(paymentActivity, PayActivity.class, null, null, content.getTn(), "00");
                    } else {
                        paymentActivity.showPayError();
                    }
                } else {
                    paymentActivity.showPayError();
                }
            } else if (unionPayResponse.getStatus() == 403 ||
                    unionPayResponse.getStatus() == 505) {
                paymentActivity.showPayError();
            } else if (unionPayResponse.getStatus() == 501) {
                AppUtils.showToast(unionPayResponse.getMessage(), paymentActivity);
                paymentActivity.showPayError();
            } else if (unionPayResponse.getStatus() == 500) {
                // 服务器异常
                AppUtils.showToastById(R.string.server_error, paymentActivity);
                paymentActivity.showPayError();
            }
        } else {
            AppUtils.showToastById(R.string.server_busy, paymentActivity);
            paymentActivity.showPayError();
        }
    }

    @Override
    public void doWork() {
        // The amount is scaled to whole hundredths. For example, "12.34" times 100 may come out as
        // 1233.9999999999998, which Math.round brings to 1234. money must parse as a number, and
        // this line runs before the try block.
        int moneyInt = (int) Math.round(Double.valueOf(PaymentActivity.money) * 100);
        LogUtil.logDebug("PaymentActivity", "moneyInt:" + moneyInt);
        Map<String, Object> contentMap = new HashMap<String, Object>();
        // billId must be numeric text, because Long.valueOf parses it; it is sent as a Long under
        // phoneNumber.
        contentMap.put("phoneNumber", Long.valueOf(AppState.billId));
        contentMap.put("money", (long) moneyInt);
        contentMap.put("userId", AppState.userId);
        // objType 9 is added only when objectType is non-blank; objectType's own value is not
        // sent.
        if (!StringUtil.isBlank(paymentActivity.objectType)) {
            contentMap.put("objType", 9);
        }
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "30009");
        requestMap.put("tokenId", AppState.tokenId);
        requestMap.put("content", contentMap);

        try {
            // Exceptions from posting or parsing are printed and leave unionPayResponse null,
            // which sends onStart down the server_busy path.
            String jsonBody = HttpManager.postJson(paymentActivity, requestMap);
            unionPayResponse = HttpManager.parseBean(jsonBody, UnionPayBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
