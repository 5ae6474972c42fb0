package com.zx.hwotc.ui.fragment;

import com.zx.hwotc.util.AppUtils;

/**
 * Posted on a footer pull. It loads the next page only while hasMore, and always resets the
 * footer.
 */
class LoadPreviousPageRunnable implements Runnable {

	final CommonDriverFragment owner;

	LoadPreviousPageRunnable(CommonDriverFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.hasMore) {
			owner.pageIndex++;
			owner.loadDrivers(0);
		} else {
			AppUtils.showToast("没有数据了！", owner.getActivity());
		}
		owner.refreshView.onFooterRefreshComplete();
	}
}
