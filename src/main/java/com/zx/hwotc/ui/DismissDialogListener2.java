/*
 * Click listener whose only action is to dismiss the ActionDialog passed to its constructor;
 * nothing else in the dialog or the activity changes.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.ui.view.dialog.ActionDialog;

class DismissDialogListener2 implements View.OnClickListener {
    private final ActionDialog dialog;
    final PersonalInformationActivity activity;

    DismissDialogListener2(PersonalInformationActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
