/*
 * Runs after a footer pull. It loads the next bill page if the last response reported one, and
 * otherwise shows a "no more data" toast.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.Toast;

class ExpenditureLoadMoreRunnable implements Runnable {
	ExpenditureLoadMoreRunnable(ExpenditureFragment owner) {
		this.owner = owner;
	}

	final ExpenditureFragment owner;

	public void run() {
		if (owner.hasNextPage) {
			owner.pageIndex++;
			owner.loadBills(owner.dateType);
		} else {
			Toast.makeText(owner.getActivity(), "没有数据了", Toast.LENGTH_SHORT)
					.show();
		}
		// The footer spinner ends at once, without waiting for the response.
		owner.refreshView.onFooterRefreshComplete();
	}
}
