/*
 * Dialog button handler that deletes one common route. It passes the route id and list position
 * captured when the dialog was built to deleteRoute.
 */
package com.zx.hwotc.ui.fragment;

import android.content.DialogInterface;

class RouteDeleteListener implements DialogInterface.OnClickListener {
	final CommonRouteFragment owner;

	RouteDeleteListener(CommonRouteFragment owner, long l, int i) {
		this.owner = owner;
		itemId = l;
		position = i;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		owner.deleteRoute(itemId, position);
	}

	private final long itemId;
	private final int position;
}
