package com.zx.hwotc.ui;

// Loads the next page of records and ends the header refresh
class UpdateBalanceRunnable implements Runnable {
	
	final BalanceAndIntegralActivity activity;
	
	UpdateBalanceRunnable(BalanceAndIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The page number is advanced before loading; the load task steps it back if the load fails.
	 */
	public void run() {
		activity.page++;
		// With a null holder, the task has no loading spinner to hide.
		activity.loadExpenseCalender(null);
		activity.refreshView.onHeaderRefreshComplete();
	}
}
