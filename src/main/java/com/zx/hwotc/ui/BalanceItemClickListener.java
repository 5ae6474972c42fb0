/*
 * Handles taps on the four entries of the balance menu list: bank card, changing the payment
 * password, a forgotten password and bill statistics. Each tap logs a StatService event and opens
 * the matching screen or dialog, then dismisses the activity's menuPopup. The forgotten-password
 * dialog is stored in dialog so the cancel and call listeners, which hold this object, can close
 * it.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.ActivityNavigator;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.PayDialogs;

class BalanceItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Only the forgotten-password entry sets this field, and the cancel and call listeners dismiss
	 * it, so they depend on that entry having been tapped first.
	 */
	Dialog dialog;
	final BalanceAndIntegralActivity activity;
	
	BalanceItemClickListener(BalanceAndIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		switch (position) {
		case 0: //未绑定银行卡
			StatService.onEvent(activity, "UnboundedBankCard", "未绑定银行卡", 1);
			// BoundBankCardTask sets defaultFlag from whether the bound card has an account name.
			// flagYes opens the card screen; otherwise the binding screen opens with isCardBounded
			// set to false.
			if(AppState.defaultFlag.equals(AppState.flagYes)){
				ActivityNavigator.navigateTo(activity, BankCardActivity.class);
			}else{
				intent = new Intent(activity.getApplicationContext(),BoundBankCardActivity.class);
				intent.putExtra("isCardBounded", false);
				activity.startActivity(intent);
			}
			break;
		case 1: //修改支付密码
			StatService.onEvent(activity, "ModifyPaymentPwd", "修改支付密码", 1);
			intent = new Intent(activity.getApplicationContext(),
					SetPayPasswordActivity.class);
			intent.putExtra("payPassword", "");
			intent.putExtra("oldPayPassword", "");
			intent.putExtra("pageTitle", AppUtils.getString(R.string.verify_pay_password));
			intent.putExtra("passwordTips", AppUtils.getString(R.string.verify_pay_password1));
			intent.putExtra("currentState",2);
			intent.putExtra("isChangePayPassword",true);
			activity.startActivity(intent);
			break;
		case 2: //忘记支付密码
			StatService.onEvent(activity, "ForgetPayPwd", "忘记支付密码", 1);
			dialog = PayDialogs.showOkCancelDialog(activity,
					activity.getString(R.string.forget_payment_password_message),
					activity.getString(R.string.immediately_call),
					activity.getString(R.string.cancel),new CancelDialogClickListener(this),new CallServiceClickListener(this));
			break;
		case 3: //账单统计
			StatService.onEvent(activity, "BillStatistics", "账单统计", 1);
			intent = new Intent(activity,TotalBillActivity.class);
			activity.startActivity(intent);
			break;

		default:
			break;
		}
		// Runs for every position, including positions outside 0 to 3.
		activity.menuPopup.dismiss();
	}
	
}
