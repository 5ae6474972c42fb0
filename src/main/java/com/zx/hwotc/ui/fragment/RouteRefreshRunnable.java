/*
 * Runs after a header pull on the routes list. It advances page when more exist but fetches with
 * argument 1, then ends the header spinner.
 */
package com.zx.hwotc.ui.fragment;

import com.zx.hwotc.util.AppUtils;

class RouteRefreshRunnable implements Runnable {
	RouteRefreshRunnable(CommonRouteFragment owner) {
		this.owner = owner;
	}

	final CommonRouteFragment owner;

	public void run() {
		if (owner.hasNext) {
			owner.page++;
			owner.fetchRoutes(1);
		} else {
			AppUtils.showToast("没有数据了！", owner.getActivity());
		}
		owner.refreshView.onHeaderRefreshComplete();
	}
}
