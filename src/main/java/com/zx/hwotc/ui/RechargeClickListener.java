/*
 * Handles the recharge button in the wallet pay dialog built by WalletBalanceTask. It closes that
 * dialog and opens RechargeActivity with three extras: the recharge page title, the yuan balance
 * that WalletBalanceTask last stored on the activity, and a flag marking the screen as a recharge.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

/**
 * 支付弹框中跳转充值页面的点击事件
 */
class RechargeClickListener implements View.OnClickListener {
    final WalletBalanceTask task;

    RechargeClickListener(WalletBalanceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.dismiss();
        }

        Intent intent = new Intent(task.activity, RechargeActivity.class);
        intent.putExtra("pageTitle", AppUtils.getString(R.string.recharge_title));
        intent.putExtra("walletMoney", task.activity.balanceYuan);
        intent.putExtra("isRecharge", true);
        task.activity.startActivity(intent);
    }

}
