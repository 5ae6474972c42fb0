/*
 * Holds the views of one address row, found once when AddressAdapter inflates the row and reused
 * on every later bind of it.
 */
package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder2 {
	
	final AddRouteActivity activity;
	
	AddressViewHolder2(AddRouteActivity activity) {
		super();
		this.activity = activity;
	}
	
	ImageView deleteImage;
	TextView addressText;
	TextView linkNameText;
	TextView phoneText;
	RelativeLayout selectCenterLayout;
	LinearLayout linkNameAndPhoneLayout;
	
}
