/*
 * Runs after a header pull. It empties the bill list, restarts at page one and reloads, then ends
 * the header spinner without waiting for the response.
 */
package com.zx.hwotc.ui.fragment;

class ExpenditureRefreshRunnable implements Runnable {
	ExpenditureRefreshRunnable(ExpenditureFragment owner) {
		this.owner = owner;
	}

	final ExpenditureFragment owner;

	public void run() {
		if (owner.items != null && owner.items.size() > 0) {
			owner.items.clear();
			owner.adapter.notifyDataSetChanged();
		}
		owner.pageIndex = 1;
		owner.loadBills(owner.dateType);
		owner.refreshView.onHeaderRefreshComplete();
	}
}
