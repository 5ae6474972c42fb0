/*
 * Runs after the retry text is tapped. It restarts bill loading from page one, clearing items
 * without notifying the adapter first.
 */
package com.zx.hwotc.ui.fragment;

class ExpenditureRetryRunnable implements Runnable {
	ExpenditureRetryRunnable(ExpenditureFragment owner) {
		this.owner = owner;
	}

	final ExpenditureFragment owner;

	public void run() {
		if (owner.items != null && owner.items.size() > 0) {
			owner.items.clear();
		}
		owner.pageIndex = 1;
		owner.loadBills(owner.dateType);
		owner.refreshView.onHeaderRefreshComplete();
	}
}
