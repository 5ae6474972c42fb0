/*
 * Keeps the five views of one nearby_map_listitem row, found once when the row is inflated and
 * reused through the view tag.
 */
package com.zx.hwotc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/***
 * 百度地图附近地点列表项容器
 */
class PoiViewHolder {

	final NearbyPoiAdapter adapter;

	public TextView nameText;
	public TextView distanceText;
	public TextView addressText;
	public View dividerView;
	public LinearLayout itemLayout;

	PoiViewHolder(NearbyPoiAdapter adapter) {
		this.adapter = adapter;
	}
}
