/*
 * Caches the child views of one address row, so AddressListAdapter looks them up only when the row
 * is first inflated.
 */
package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AddressViewHolder {
	LinearLayout linkNameAndPhoneLayout;
	TextView addressText;
	TextView linkNameText;
	TextView phoneText;
	ImageView deleteImage;
	final PublishGoodsActivity activity;
	AddressViewHolder(final PublishGoodsActivity activity){
		this.activity = activity;
	}
}
