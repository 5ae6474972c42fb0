/*
 * Loads the wallet balance before paying for an order and shows a pay dialog built from it.
 * doInBackground posts the request and parses the reply into walletBean. onPostExecute stores the
 * balance on MyOrderDetailActivity in both fen and yuan and replaces any open pay dialog with a
 * new one for the fixed amount. The dialog's recharge and pay buttons are wired to listeners that
 * read this task's dialog and activity. A non-200 status toasts the server message; a null reply
 * toasts the server-busy text.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyWalletBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BackgroundTask;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.WalletDialogs;

import java.util.HashMap;
import java.util.Map;

class WalletBalanceTask extends BackgroundTask {
    /**
     * Package-visible so that RechargeClickListener and PayDialogClickListener can dismiss it. It
     * holds the latest pay dialog this task created.
     */
    Dialog dialog;

    private MyWalletBean walletBean;

    final MyOrderDetailActivity activity;

    /**
     * The amount to pay, passed unchanged to the pay dialog and to PayDialogClickListener.
     */
    private final double money;

    WalletBalanceTask(MyOrderDetailActivity activity, Context context, double money) {
        super(context);
        this.activity = activity;
        this.money = money;
    }

    @Override
    public void onPostExecute() {
        if (walletBean != null) {
            if (walletBean.getStatus() == 200) {
                // The balance comes in fen; balanceYuan is it divided by 100, e.g. 12345 becomes
                // 123.45.
                activity.balanceFen = walletBean.getContent().getBalance();
                activity.balanceYuan = (double) activity.balanceFen / 100.00d;

                // The old dialog is closed before the new one is created, so this task never
                // leaves two of its pay dialogs showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The previous dialog reference is passed into createPayDialog, and the returned
                // dialog replaces it in the field.
                dialog = WalletDialogs.createPayDialog(activity, dialog, money, activity.balanceYuan, 0,
                        "", new RechargeClickListener(this),
                        new PayDialogClickListener(this, money),
                        null);
            } else {
                Toast.makeText(activity, walletBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("inCode", "30000");
        requestParams.put("tokenId", AppState.tokenId);
        requestParams.put("content", content);

        try {
            String josnBody = HttpManager.postJson(activity, requestParams);

            walletBean = HttpManager.parseBean(josnBody, MyWalletBean.class);

            LogUtil.logVerbose("MyOrderDetailActivity", "josnBody:" + josnBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getLoadingMessage() {
        return AppUtils.getString(R.string.checking_cash_error_times);
    }
}
