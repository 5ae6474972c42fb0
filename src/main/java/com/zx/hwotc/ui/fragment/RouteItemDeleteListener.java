/*
 * Click handler for a route row's delete icon. It asks the adapter's owning fragment to confirm
 * deletion of that row's id and position.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

class RouteItemDeleteListener implements android.view.View.OnClickListener {
	final RouteListAdapter adapter;

	RouteItemDeleteListener(RouteListAdapter adapter, long l, int i) {
		this.adapter = adapter;
		itemId = l;
		position = i;
	}

	public void onClick(View v) {
		adapter.owner.showDeleteDialog(itemId, position);
	}

	private final long itemId;
	private final int position;
}
