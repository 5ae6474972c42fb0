/*
 * Runs after a footer pull on the routes list. It fetches the next page with argument 0 when more
 * exist, otherwise shows a toast, and then ends the footer spinner.
 */
package com.zx.hwotc.ui.fragment;

import com.zx.hwotc.util.AppUtils;

class RouteNextPageRunnable implements Runnable {
	RouteNextPageRunnable(CommonRouteFragment owner) {
		this.owner = owner;
	}

	final CommonRouteFragment owner;

	public void run() {
		if (owner.hasNext) {
			owner.page++;
			owner.fetchRoutes(0);
		} else {
			AppUtils.showToast("没有数据了！", owner.getActivity());
		}
		owner.refreshView.onFooterRefreshComplete();
	}
}
