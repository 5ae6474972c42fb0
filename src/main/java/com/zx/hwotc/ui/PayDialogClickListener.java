package com.zx.hwotc.ui;

import android.view.View;

/**
 * 点击“支付”按钮执行的事件
 */
class PayDialogClickListener implements View.OnClickListener {
    final WalletBalanceTask task;

    private final double money;

    PayDialogClickListener(WalletBalanceTask task, double money) {
        this.task = task;
        this.money = money;
    }

    /**
     * Dismisses both the pay dialog and any earlier input dialog before showPasswordDialog opens a
     * new one for the same amount, so at most one stays open.
     */
    @Override
    public void onClick(View v) {
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.dismiss();
        }

        if (task.activity.pendingDialog != null && task.activity.pendingDialog.isShowing()) {
            task.activity.pendingDialog.dismiss();
        }

        task.activity.pendingDialog = task.activity.showPasswordDialog(money);
    }
}
