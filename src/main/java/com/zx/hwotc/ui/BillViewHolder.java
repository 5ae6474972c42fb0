/*
 * Keeps the single text view of a bill row for BillItemAdapter.
 */
package com.zx.hwotc.ui;

import android.widget.TextView;

class BillViewHolder {
	
	final TotalBillActivity activity;
	
	BillViewHolder(TotalBillActivity activity) {
		super();
		this.activity = activity;
	}

	TextView valueText;
	
}
