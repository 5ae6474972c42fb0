package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.ui.view.dialog.ActionDialog;

/**
 * Runs the camera for the position captured at construction, then closes the dialog, in that order.
 */
class DismissAfterItemClickListener implements View.OnClickListener {
    private final int position;
    private final ActionDialog dialog;
    final PersonalInformationActivity activity;

    DismissAfterItemClickListener(PersonalInformationActivity activity, int position, ActionDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PersonalInformationActivity.takePhoto(activity, position);
        dialog.dismiss();
    }
}
