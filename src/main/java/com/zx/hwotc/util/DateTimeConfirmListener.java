/*
 * Positive-button handler for the date-time picker: on click it copies the picker's latest
 * formatted dateText into the target TextView.
 */
package com.zx.hwotc.util;

import android.content.DialogInterface;
import android.widget.TextView;

class DateTimeConfirmListener implements DialogInterface.OnClickListener {
    final DateTimePickerDialog picker;
	private final TextView tv;

    DateTimeConfirmListener(DateTimePickerDialog dateTimePickerDialog, TextView tv) {
        this.picker = dateTimePickerDialog;
		this.tv = tv;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
		tv.setText(picker.dateText);
    }
}
