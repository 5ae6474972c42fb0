/*
 * Watches the password field of the cash-advance dialog. When the entered text reaches six
 * characters, it encrypts it with StringEncryptor and starts a CashAdvanceTask that carries the
 * amount, pay code and dialog given at construction.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    private final Activity activity;
    private final String amount;
    private final Dialog dialog;
    private final String payCode;
    /**
     * Guards afterTextChanged against running again while a check is already in progress.
     */
    private boolean checking;

    PasswordTextWatcher(Activity activity, String amount, Dialog dialog, String payCode) {
        this.activity = activity;
        this.amount = amount;
        this.dialog = dialog;
        this.payCode = payCode;
        checking = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!checking) {
            String str = s.toString();
            checking = true;
            // Only a length of exactly six triggers a submission; shorter or longer text does
            // nothing.
            if (str.length() == 6) {// 当输入的密码长度为6时
                str = StringEncryptor.encryptString(str);
                submitPassword(str);
            }
            checking = false;
        }
    }

    private void submitPassword(String str){
        // The activity serves as both the task's context and the screen it may finish.
        CashAdvanceTask task = new CashAdvanceTask(this, activity, activity, amount, dialog, str, payCode);
        task.execute();
    }
}
