/*
 * Holds the views of one inflated extra-destination row (address, link name, link phone), so
 * MyOrderAdapter can refill them without lookups.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

class AddressViewHolder {
	public LinearLayout itemLayout;
	TextView addressText;
	public LinearLayout betweenLinkLayout;
	TextView linkNameText;
	TextView linkPhoneText;

	AddressViewHolder(MyOrderFragment fragment2) {
		fragment = fragment2;
	}

	final MyOrderFragment fragment;
}
