/*
 * Negative-button handler for the date-time picker; it keeps the picker but does nothing itself,
 * leaving the button's default dismissal.
 */
package com.zx.hwotc.util;

import android.content.DialogInterface;

class DateTimeCancelListener implements
        DialogInterface.OnClickListener {
    final DateTimePickerDialog picker;

    DateTimeCancelListener(DateTimePickerDialog dateTimePickerDialog) {
        this.picker = dateTimePickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
    }
}
