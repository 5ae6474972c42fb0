/*
 * Removes the route address at its captured position from the add-route screen. The scroll line is
 * shown only while addresses remain, and the list adapter is then refreshed.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RouteRemoveClickListener implements OnClickListener {
	final AddRouteActivity activity;
	private int position;
	public RouteRemoveClickListener(final AddRouteActivity activity,int position){
		this.activity = activity;
		this.position =position;
	}
	@Override
	public void onClick(View v) {
		// position was fixed when the listener was made, so rows must rebind after a removal,
		// which notifyDataSetChanged brings about.
		activity.addressInfos.remove(position);
		if(activity.addressInfos.size()>0){
			activity.scrollLine.setVisibility(View.VISIBLE);
		}else{
			activity.scrollLine.setVisibility(View.GONE);
		}
		activity.addressAdapter.notifyDataSetChanged();
	}
}
