/*
 * Empties the routes list, fetches with argument 1 without changing page, and ends the header
 * spinner.
 */
package com.zx.hwotc.ui.fragment;

class RouteReloadRunnable implements Runnable {
	RouteReloadRunnable(CommonRouteFragment owner) {
		this.owner = owner;
	}

	final CommonRouteFragment owner;

	public void run() {
		owner.routes.clear();
		owner.fetchRoutes(1);
		owner.refreshView.onHeaderRefreshComplete();
	}
}
