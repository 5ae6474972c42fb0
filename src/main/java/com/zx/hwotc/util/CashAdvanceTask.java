/*
 * Background request that submits an encrypted password and a cash-advance amount, then reacts to
 * the server's reply. doInBackground builds a nested parameter map from AppState ids and the
 * constructor values, posts it through HttpManager and parses the reply into the bean field.
 * onPostExecute reads that field to either open the detail screen or show a toast, and then
 * dismisses the password dialog on every path.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.bean.CashAdvanceBean;
import com.zx.hwotc.ui.CashAdvanceDetailActivity;

import java.util.HashMap;
import java.util.Map;

class CashAdvanceTask extends BackgroundTask {
    /**
     * Left unassigned when posting or parsing throws, which onPostExecute reports as server busy.
     */
    private CashAdvanceBean bean;
    private final Activity activity;
    private final String amount;
    private final Dialog dialog;
    final PasswordTextWatcher watcher;
    private final String password;
    private final String payCode;

    /**
     * PasswordTextWatcher passes the same Activity as both context and activity; str arrives
     * already encrypted.
     */
    CashAdvanceTask(PasswordTextWatcher watcher, Context context, Activity activity, String amount, Dialog dialog, String str, String payCode) {
        super(context);
        this.watcher = watcher;
        this.activity = activity;
        this.amount = amount;
        this.dialog = dialog;
        this.password = str;
        this.payCode = payCode;
    }

    @Override
    public void onPostExecute() {
        if (bean != null) {
            // On status 200 with a flag equal to AppState.flagYes, this opens
            // CashAdvanceDetailActivity with the raw amount text and finishes the current screen;
            // any other flag shows the server's err text.
            if (bean.getStatus() == 200) {
                if (bean.getContent() != null) {
                    if (bean.getContent().getFlag().equals(AppState.flagYes)) {
                        Intent intent = new Intent(activity, CashAdvanceDetailActivity.class);
                        intent.putExtra("payMoney", amount);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    } else {
                        AppUtils.showToast(bean.getContent().getErr(), AppUtils.getContext());
                    }
                }
            }
            // Checked separately from the 200 branch, so only 501 (server message) or 500 (fixed
            // error text) add a toast here; other statuses show nothing more.
            if (bean.getStatus() == 501) {
                AppUtils.showToast(bean.getMessage(), AppUtils.getContext());
            } else if (bean.getStatus() == 500) {
                AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
            }
        } else {
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
        }
        // Reached after every outcome, including a null bean, so the password dialog closes after
        // each attempt.
        dialog.dismiss();
    }

    @Override
    public void doInBackground() {
        // Converts yuan text to fen, rounded: "12.50" becomes 1250, "19.99" 1999.
        int amountFen = (int) Math.round(Double.valueOf(amount) * 100);
        Map<String,Object> content = new HashMap<String,Object>();
        content.put("userId", AppState.userId);
        content.put("billId", AppState.billId);
        content.put("accPwd", password);
        // The amount travels as a Long in fen, so "0.1" is sent as 10.
        content.put("txnAmt", Long.valueOf(amountFen));
        content.put("payCode", payCode);
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("inCode", "30013");
        params.put("tokenId", AppState.tokenId);
        params.put("content", content);
        // Exceptions are only printed and bean is not assigned, so onPostExecute falls into its
        // null branch.
        try {
            String josnBody = HttpManager.postJson(activity, params);
            bean = HttpManager
                    .parseBean(josnBody, CashAdvanceBean.class);
            LogUtil.logVerbose("DialogUtil","josnBody:"+josnBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getLoadingMessage() {
        return AppUtils.getString(R.string.checking_password);
    }

}
