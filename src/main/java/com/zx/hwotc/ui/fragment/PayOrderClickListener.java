package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

/**
 * Pay button handler of the wallet dialog. It closes that dialog and any open order pay dialog,
 * then has MyOrderFragment create a new pay dialog for the order and total.
 */
class PayOrderClickListener implements View.OnClickListener{
	final WalletBalanceTask task;
    private final MyOrderListItemBean order;
    private final double totalMoney;
	PayOrderClickListener(WalletBalanceTask walletBalanceTask,
			MyOrderListItemBean order, double amount) {
		this.totalMoney = amount;
		this.order = order;
		task = walletBalanceTask;
	}
	@Override
	public void onClick(View view) {
		if ((task.payDialog != null) && (task.payDialog.isShowing()))
          {
            task.payDialog.dismiss();
          }
		
		if ((task.orderManager.payDialog != null) && (task.orderManager.payDialog.isShowing()))
        {
			task.orderManager.payDialog.dismiss();
        }
        
		// The new dialog is stored back on orderManager, so the next click can dismiss it before
		// building another.
		task.orderManager.payDialog = task.orderManager.createPayDialog(order,totalMoney);
	}

}
