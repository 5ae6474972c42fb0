/*
 * Shows the result screen after a payment or cash advance, using three extras that onCreate reads:
 * whether it is an order payment, whether it succeeded, and the amount. onCreate picks the header
 * title from those extras and then calls initViews, so the extras must be read first. Leaving by
 * back or next sets PAY_RESULT_CODE as the result only when the payment succeeded.
 */
package com.zx.hwotc.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.NumberFormatUtil;

import org.apache.commons.lang3.StringUtils;

public class CashAdvanceDetailActivity extends BaseActivity {

	private TextView warnView;
	/**
	 * Set as the result on exit after a success; otherwise no result is set, which Android reports
	 * to the caller as RESULT_CANCELED.
	 */
	public static int PAY_RESULT_CODE = 1314;

	private void initViews() {
		successLayout = (LinearLayout) this.findViewById(R.id.ll_SuccessTips);
		errorLayout = (LinearLayout) this.findViewById(R.id.ll_ErrorTips);
		tickView = (ImageView) this.findViewById(R.id.iv_pay_tick);
		tipsView = (TextView) this.findViewById(R.id.cashAdvanceTipsTV);
		payMoneyView = (TextView) this.findViewById(R.id.payMoneyTV);
		nextStepView = (TextView) this.findViewById(R.id.nextStepTV);
		warnView = (TextView) this.findViewById(R.id.tv_warn);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// In order mode the warning is hidden and the tip, icon and panels follow paySuccess;
		// outside order mode these views keep their layout state.
		if (isPayForOrder) {

			warnView.setVisibility(View.GONE);

			if (paySuccess) {
				tipsView.setText(R.string.paymoney_detail_success);
				tickView.setImageResource(R.drawable.pay_tick);
				successLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			} else {
				tipsView.setText(R.string.paymoney_detail_fail);
				tickView.setImageResource(R.drawable.pay_cha);
				successLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		}

		// The token NUM in the resource text is replaced with the formatted amount, and the result
		// is then parsed as HTML, so the text can carry markup.
		displayText = AppUtils.getString(R.string.we_chat_pay_money);
		displayText = StringUtils.replaceEach(displayText,
				new String[] { "NUM" },
				new String[] { NumberFormatUtil.formatString(payMoney) });

		payMoneyView.setText(Html.fromHtml(displayText));
		nextStepView.setOnClickListener(this);
	}

	private ImageView tickView;

	private LinearLayout errorLayout, successLayout;
	private TextView tipsView;
	private TextView payMoneyView;
	private TextView nextStepView;
	private String displayText;

	private boolean paySuccess;
	/**
	 * Used when there are no extras; bundle.getString also returns it when the key is missing or
	 * maps to null.
	 */
	private String payMoney = "0.00";
	private boolean isPayForOrder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_advance);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			isPayForOrder = bundle.getBoolean("isPayforOrder", false);
			paySuccess = bundle.getBoolean("payforState", false);
			payMoney = bundle.getString("payMoney", "0.00");
		}
		if (isPayForOrder) {
			setHeaderBar(0, this,
					AppUtils.getString(R.string.paymoney_detail), null, null);
		} else {
			setHeaderBar(0, this,
					AppUtils.getString(R.string.cash_advance_detail), null,
					null);
		}
		initViews();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
		case R.id.nextStepTV:
			// Back and next share one exit path, so both report success the same way.
			if (paySuccess) {
				CashAdvanceDetailActivity.this.setResult(PAY_RESULT_CODE);
			}
			finish();
			break;
		default:
			break;
		}
	}

}
