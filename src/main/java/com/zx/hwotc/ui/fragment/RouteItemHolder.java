/*
 * View holder stored as each route row's tag, so recycled rows skip repeated view lookups.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class RouteItemHolder {
	final CommonRouteFragment owner;

	RouteItemHolder(CommonRouteFragment owner) {
		this.owner = owner;
	}

	public TextView titleText;
	public TextView countText;
	public TextView contentText;
	public ImageView deleteImage;
}
