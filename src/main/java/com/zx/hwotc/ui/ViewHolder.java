/*
 * Holds one row's layout, icon and title views together with the owning BoundBankCardActivity
 * passed to its constructor.
 */
package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	final BoundBankCardActivity activity;
	RelativeLayout rootLayout;
	ImageView iconView;
	TextView titleView;

	ViewHolder(BoundBankCardActivity activity) {
		this.activity = activity;
	}
}
