/*
 * Holds the row's address TextView, stored as the view tag so a recycled row skips findViewById.
 */
package com.zx.hwotc.adapter;

import android.widget.TextView;

/***
 * 功能描述：地址列表项容器
 */
class AddressViewHolder {

	final AddressListAdapter adapter;
	TextView addressText;

	AddressViewHolder(AddressListAdapter adapter) {
		this.adapter = adapter;
	}
}
