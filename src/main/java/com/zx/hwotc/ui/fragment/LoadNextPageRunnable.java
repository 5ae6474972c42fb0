package com.zx.hwotc.ui.fragment;

import com.zx.hwotc.util.AppUtils;

/**
 * Posted on a header pull. It loads the next page only while hasMore, and always resets the
 * header.
 */
class LoadNextPageRunnable implements Runnable {
	final CommonDriverFragment owner;

	LoadNextPageRunnable(CommonDriverFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.hasMore) {
			owner.pageIndex++;
			owner.loadDrivers(1);
		} else {
			AppUtils.showToast("没有数据了！", owner.getActivity());
		}
		owner.refreshView.onHeaderRefreshComplete();
	}
}
