package com.zx.hwotc.ui;

// Loads the next page of records and ends the footer refresh
class UpdateWalletRunnable implements Runnable{
	
	final BalanceAndIntegralActivity activity;
	
	UpdateWalletRunnable(BalanceAndIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The page number is advanced first so the request asks for the next page; the load task steps
	 * it back on failure.
	 */
	public void run() {
		activity.page++;
		activity.loadExpenseCalender(null);
		activity.refreshView.onFooterRefreshComplete();
	}
}
