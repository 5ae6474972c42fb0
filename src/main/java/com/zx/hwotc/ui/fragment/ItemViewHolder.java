/*
 * Holds the views of one index row, found once by IndexListAdapter and stored as the row's tag so
 * recycled rows skip findViewById.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	ImageView iconView;
	final IndexFragment fragment;
	TextView weightView;
	TextView fangView;
	TextView startPriceView;
	TextView morePriceView;
	LinearLayout itemLayout;
	ItemViewHolder(IndexFragment indexfragment) {
		fragment = indexfragment;
	}
}
