/*
 * Caches the views of one expense record row. The instance bound last sits in
 * activity.currentHolder, and one is handed to LoadMoreClickListener so the load it starts can
 * hide that row's loading layout.
 */
package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpenseRecordViewHolder {
	
	final BalanceAndIntegralActivity activity;
	ExpenseRecordViewHolder(BalanceAndIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	TextView loadMoreText;
	LinearLayout loadingLayout;
	
	ImageView iconImage;
	LinearLayout titleTimeLayout;	
	RelativeLayout itemLayout;
	TextView titleTimeText;	
	TextView titleText;	
	TextView stateText;	
	TextView timeText;	
	TextView infoText;

}
