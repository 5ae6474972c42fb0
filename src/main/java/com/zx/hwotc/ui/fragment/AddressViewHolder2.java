/*
 * Holds one address row's text view and image area, so recycled rows can skip repeated view
 * lookups.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder2 {
	final CommonAddressFragment owner;
	TextView addressText;
	RelativeLayout imageLayout;

	AddressViewHolder2(CommonAddressFragment ceo) {
		this.owner = ceo;
	}
}
