/*
 * Caches the icon, type, date and amount views of one bill row, so a recycled row skips the
 * lookups.
 */
package com.zx.hwotc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/***
 * 账单清单类容器
 * 
 */
class BillViewHolder {

	final BillListAdapter adapter;
	ImageView iconImage;
	TextView typeText;
	TextView dateText;
	TextView amountText;
	
	
	BillViewHolder(BillListAdapter adapter) {
		this.adapter = adapter;
	}
}
