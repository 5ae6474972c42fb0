/*
 * Dismiss listener that holds the ActionDialog it is attached to and, when that dialog is
 * dismissed, reads the dialog's isEnabled() state.
 */
package com.zx.hwotc.util;

import android.content.DialogInterface;

import com.zx.hwotc.ui.view.dialog.ActionDialog;

class AlertDismissListener implements DialogInterface.OnDismissListener{
    private final ActionDialog dialog;

    AlertDismissListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (dialog.isEnabled()) {
        }
    }

}
