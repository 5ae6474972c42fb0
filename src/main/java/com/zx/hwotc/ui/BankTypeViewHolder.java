package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a bank type row's child views so recycled rows skip findViewById.
 */
class BankTypeViewHolder {
	ImageView iconView;
	TextView titleView;
	RelativeLayout rootLayout;

	final BoundBankCardActivity activity;

	BankTypeViewHolder(BoundBankCardActivity activity) {
		this.activity = activity;
	}
}
