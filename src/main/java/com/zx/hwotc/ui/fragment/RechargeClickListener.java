package com.zx.hwotc.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.ui.RechargeActivity;
import com.zx.hwotc.util.AppUtils;

/**
 * Recharge button handler of the wallet pay dialog: it closes the dialog and opens
 * RechargeActivity in recharge mode.
 */
class RechargeClickListener implements View.OnClickListener{
	final WalletBalanceTask task;
    RechargeClickListener(WalletBalanceTask task)
    {
    	this.task = task;
    }

	@Override
	public void onClick(View v) {
		if ((task.payDialog != null) && (task.payDialog.isShowing()))
        {
          task.payDialog.dismiss();
        }
        Intent rechargeIntent = new Intent(task.orderManager.getActivity(), RechargeActivity.class);
        rechargeIntent.putExtra("pageTitle", AppUtils.getString(R.string.recharge_title));
        // payAmount is balanceFen divided by 100, which WalletBalanceTask sets before it builds
        // the dialog holding this button.
        rechargeIntent.putExtra("walletMoney", task.orderManager.payAmount);
        rechargeIntent.putExtra("isRecharge", true);
        task.orderManager.startActivity(rechargeIntent);
      }
}
