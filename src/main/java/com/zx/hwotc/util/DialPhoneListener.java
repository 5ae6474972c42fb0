/*
 * Click handler that starts a dial intent for the stored number from the application context, then
 * dismisses the dialog it was built with.
 */
package com.zx.hwotc.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialPhoneListener implements View.OnClickListener {
    private final String phone;
    private final Dialog dialog;

    DialPhoneListener(String phone, Dialog dialog) {
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Intent telintent = ActivityNavigator
                .createDialIntent(phone);
        // NEW_TASK is required because the activity is started from a non-Activity context.
        telintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(telintent);
        dialog.dismiss();
    }
}
