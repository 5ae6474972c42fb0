/*
 * Holds the views of one driver row; it is kept in the row's tag for reuse.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

class DriverViewHolder {
	TextView driverNameText;
	TextView driverPhoneText;
	RelativeLayout deleteButton;
	final CommonDriverFragment owner;

	DriverViewHolder(CommonDriverFragment owner) {
		this.owner = owner;
	}
}
