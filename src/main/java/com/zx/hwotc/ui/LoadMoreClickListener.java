/*
 * Starts loading the next page of expense records from the load-more link on the last row.
 */
package com.zx.hwotc.ui;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	
	final BalanceAndIntegralActivity activity;
	
	private ExpenseRecordViewHolder holder;
	
	LoadMoreClickListener(BalanceAndIntegralActivity activity,ExpenseRecordViewHolder currentHolder) {
		super();
		this.activity = activity;
		this.holder = currentHolder;
	}

	public void onClick(View v) {
		// page is raised before loading so the request asks for the next page, and
		// ExpenseCalenderTask lowers it again if the load fails.
		activity.page++;
		holder.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadExpenseCalender(holder);
		holder.loadMoreText.setVisibility(View.GONE);
	}
}
