package com.zx.hwotc.ui.fragment;

/**
 * Header pull refresh for RevenuesFragment: it clears the list and notifies the adapter at once,
 * reloads page 1 of the current dateType, and ends the header refresh.
 */
class RefreshListTask implements Runnable {
	final RevenuesFragment fragment;

	RefreshListTask(RevenuesFragment revenuesfragment) {
		fragment = revenuesfragment;
	}

	@Override
	public void run() {
		if (fragment.items != null && fragment.items.size() > 0) {
			fragment.items.clear();
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.page = 1;
		fragment.loadByDateType(fragment.dateType);
		fragment.pullView.onHeaderRefreshComplete();
	}
}
