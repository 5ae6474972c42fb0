/*
 * Shows the result of a WeChat payment. onCreate builds the result screen, fills the amount from
 * PaymentActivity.money, then passes the intent to IWXAPI, which calls onResp. A pay-type response
 * with errCode 0 starts a PaymentQueryTask to confirm with the server, and any other code shows
 * the failure state at once. progressLayout and showPayFailed are package-visible so the task can
 * update this screen.
 */
package com.zx.hwotc.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.hwotc.R;
import com.zx.hwotc.ui.BaseActivity;
import com.zx.hwotc.ui.PaymentActivity;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NumberFormatUtil;

import org.apache.commons.lang3.StringUtils;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	/**
	 * Left as laid out until the success path in PaymentQueryTask or showPayFailed hides it.
	 */
	RelativeLayout progressLayout;
	private IWXAPI wxApi;
	private ImageView payIcon;
	private TextView payTipsText, payMoneyTV, paymentMethodText, nextStepText, payMoneyErrorText;
	private RelativeLayout payMoneyLayout;
	private String payMoneyText;
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// Both back views close only this screen, while the next-step view also closes the payment
		// and recharge screens.
		case R.id.btn_left_ll:
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.nextStepTV:
			finishPaymentActivities();
			finishRechargeActivities();
			finish();
			break;
		
		default:
		}
	}

	/**
	 * Closes the payment screens, switches to the failure icon and text, hides the amount, shows
	 * the error tips and hides the progress view; the views must already be looked up.
	 */
	final void showPayFailed() {
		finishPaymentActivities();
		payIcon.setBackgroundResource(R.drawable.pay_cha);
		payTipsText.setText(AppUtils.getString(R.string.recharge_error));
		payMoneyLayout.setVisibility(View.GONE);
		paymentMethodText.setText(AppUtils.getString(R.string.warm_tips));
		payMoneyErrorText.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		setHeaderBar(0, this, AppUtils.getString(R.string.recharge_detail), null, null);
		// Views are found before handleIntent, because onResp may call showPayFailed and needs
		// them.
		initViews();
		
		LogUtil.logDebug("WXPayEntryActivity", "WXPayEntryActivity");
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	private void initViews() {
		progressLayout=(RelativeLayout)findViewById(R.id.progressBarRL);
		payIcon = (ImageView) findViewById(R.id.payIV);
		payTipsText = (TextView) findViewById(R.id.payTipsTV);
		paymentMethodText = (TextView) findViewById(R.id.paymentMethodTV);
		payMoneyErrorText = (TextView) findViewById(R.id.payMoneyErrorTipsTV);
		payMoneyLayout = (RelativeLayout) findViewById(R.id.payMoneyRL);
		payMoneyTV = (TextView) findViewById(R.id.payMoneyTV);
		nextStepText = (TextView) findViewById(R.id.nextStepTV);
		
		payMoneyText = AppUtils.getString(R.string.we_chat_pay_money);
		// Replaces "NUM" in the string resource with the formatted amount, so a template "Pay NUM"
		// and a formatted "12.00" give "Pay 12.00"; fromHtml then renders any markup in the
		// resource.
		payMoneyText = StringUtils.replaceEach(payMoneyText, new String[]{"NUM"}, new String[]{NumberFormatUtil.formatString(PaymentActivity.money)});
		payMoneyTV.setText(Html.fromHtml(payMoneyText));
		nextStepText.setOnClickListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Handles a callback that arrives when this activity already exists.
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq arg0) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// 5: 微信支付结果
	    if (resp.getType() == 5) {

	    	// Zero is WeChat's success code; even then the server is asked to confirm before
	    	// success is shown.
	    	if (resp.errCode == 0) {
	    		startPaymentQuery();

	    	} else {
	    		showPayFailed();
	    	}

	    }
	}

	private void startPaymentQuery() {
		new PaymentQueryTask(this, this).startTask();
	}

}
