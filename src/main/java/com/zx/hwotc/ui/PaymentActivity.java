/*
 * Shows the result screen of a recharge payment and also starts the payment itself. onCreate reads
 * the amount, the payment kind and the object type from the intent, fills the views and starts
 * either a WeChat pay task or a bank (union) pay task. Those tasks call back through requestPay,
 * which registers the app id and hands a PayReq to the WeChat API, or through showPayError. When a
 * launched activity returns, a PayStatusTask queries the payment result. The amount and pay id are
 * static fields, so they outlive this instance and are shared with other code.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.AppPayReqData;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NumberFormatUtil;

import org.apache.commons.lang3.StringUtils;

public class PaymentActivity extends BaseActivity {
    private ImageView payIcon;
    private TextView payTips;
    private TextView paymentMethod;
    private TextView payMoneyErrorTips;
    private RelativeLayout payMoneyLayout;
    private TextView payMoney;
    private TextView nextStep;
    View skipView;
    private TextView loadingText;
    private String payMoneyText;
    /**
     * Static, and overwritten only by an onCreate that has extras; without extras the amount left
     * by an earlier screen is shown again.
     */
    public static String money = "0";
    public static Long payId = 0L;
    String objectType;
    private boolean isUnionPayment;

    RelativeLayout progressLayout;
    // IWXAPI是第三方app和微信通信的openapi接口
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(AppUtils.getContext(), null);

    /**
     * Copies each field of the server's pay data into a WeChat PayReq and logs it; no field is
     * checked or changed here.
     */
    private PayReq buildPayReq(AppPayReqData appPayReqData) {
        PayReq request = new PayReq();
        request.appId = appPayReqData.getAppid();
        LogUtil.logDebug("PaymentActivity", "req.appId:" + request.appId);
        request.partnerId = appPayReqData.getPartnerid();
        LogUtil.logDebug("PaymentActivity", "req.partnerId:" + request.partnerId);
        request.prepayId = appPayReqData.getPrepayid();
        LogUtil.logDebug("PaymentActivity", "req.prepayId:" + request.prepayId);
        request.packageValue = appPayReqData.getPackageValue();
        LogUtil.logDebug("PaymentActivity", "req.packageValue:" + request.packageValue);
        request.nonceStr = appPayReqData.getNoncestr();
        LogUtil.logDebug("PaymentActivity", "req.nonceStr:" + request.nonceStr);
        request.timeStamp = appPayReqData.getTimestamp();
        LogUtil.logDebug("PaymentActivity", "req.timeStamp:" + request.timeStamp);
        request.sign = appPayReqData.getSign();
        LogUtil.logDebug("PaymentActivity", "req.sign:" + request.sign);
        return request;
    }

    private void initViews() {
        skipView = findViewById(R.id.skipView);
        loadingText = (TextView) findViewById(R.id.loadingTV);
        progressLayout = (RelativeLayout) findViewById(R.id.progressBarRL);
        payIcon = (ImageView) findViewById(R.id.payIV);
        payTips = (TextView) findViewById(R.id.payTipsTV);
        paymentMethod = (TextView) findViewById(R.id.paymentMethodTV);
        payMoneyErrorTips = (TextView) findViewById(R.id.payMoneyErrorTipsTV);
        payMoneyLayout = (RelativeLayout) findViewById(R.id.payMoneyRL);
        payMoney = (TextView) findViewById(R.id.payMoneyTV);
        nextStep = (TextView) findViewById(R.id.nextStepTV);
        payMoneyText = AppUtils.getString(R.string.we_chat_pay_money);
        // The "NUM" placeholder in the resource text is replaced by the formatted amount, and the
        // result is rendered as HTML, so markup in the resource string shows as styling.
        payMoneyText = StringUtils.replaceEach(payMoneyText, new String[]{"NUM"}, new String[]{NumberFormatUtil.formatString(money)});
        payMoney.setText(Html.fromHtml(payMoneyText));

        nextStep.setOnClickListener(this);
    }

    // 供其他任务类调用私有的支付请求方法
    static void requestPay(PaymentActivity activity, AppPayReqData appPayReqData) {
        activity.sendPayRequest(appPayReqData);
    }

    void sendPayRequest(AppPayReqData appPayReqData) {
        // The app id from the server reply is registered right before sending, because createWXAPI
        // was given null and no id is fixed at construction.
        wxApi.registerApp(appPayReqData.getAppid());
        PayReq req = buildPayReq(appPayReqData);
        // The boolean only says whether the request was handed to WeChat; here it is only logged,
        // and the payment outcome comes from the status query in onActivityResult.
        boolean result = wxApi.sendReq(req);
        LogUtil.logDebug("PaymentActivity", "sendReq:" + result);
    }

    private void startWeChatPay() {
        new WeChatPayTask(this, this).startTask();
    }

    private void startUnionPay() {
        new UnionPayTask(this, this).startTask();
    }

    private void queryPayResult() {
        new PayStatusTask(this, this).startTask();
    }

    /**
     * Switches to the failure layout: hides the skip view, progress and amount, swaps the icon and
     * title, and shows the amount error tip under a warm-tips heading.
     */
    final void showPayError() {
        skipView.setVisibility(View.GONE);
        payIcon.setBackgroundResource(R.drawable.pay_cha);
        payTips.setText(AppUtils.getString(R.string.recharge_error));
        payMoneyLayout.setVisibility(View.GONE);
        paymentMethod.setText(AppUtils.getString(R.string.warm_tips));
        payMoneyErrorTips.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Request and result codes are ignored, so any activity returning here triggers a payment
     * status query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        queryPayResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_left_ll:
                finish();
                break;
            case R.id.nextStepTV:
                // Unlike the back buttons, the next-step button also closes the recharge screen.
                finishRechargeActivities();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        setHeaderBar(0, this, AppUtils.getString(R.string.recharge_detail), null, null);

        // Extras are read before initViews because initViews formats the static money into the
        // amount text.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            money = extras.getString("moneyStr");
            isUnionPayment = extras.getBoolean("isUionPayment", false);
            objectType = extras.getString("objType");
        }
        // Views must exist before a pay task starts, since showPayError, which a task can call,
        // touches them.
        initViews();
        String tips = "";
        skipView.setVisibility(View.VISIBLE);
        // Without extras the flag stays false and the WeChat route is taken; note the extra key is
        // read as "isUionPayment".
        if (isUnionPayment) {
            startUnionPay();
            tips = AppUtils.getString(R.string.go_to_union_payment_page);
            paymentMethod.setText(AppUtils.getString(R.string.bank_payment));
        } else {
            startWeChatPay();
            tips = AppUtils.getString(R.string.go_to_we_chat_payment_page);
            paymentMethod.setText(AppUtils.getString(R.string.wechat_payment));
        }
        loadingText.setText(tips);
    }

}
