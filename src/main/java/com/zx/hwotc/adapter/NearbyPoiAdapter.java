/*
 * Lists Baidu map POI search results, one row per PoiInfo, showing a numbered name, the address
 * and the distance from IndexActivity.currentLocation. getView inflates nearby_map_listitem for
 * new rows and reuses the PoiViewHolder kept in the view tag. The poi fields are overwritten on
 * every getView call, so they only ever hold the values of the row bound last.
 */
package com.zx.hwotc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zx.hwotc.R;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.util.DistanceUtil;
import com.zx.hwotc.util.LogUtil;

import java.util.List;

public class NearbyPoiAdapter extends BaseAdapter {
	private List<PoiInfo> poiList;
	private Activity activity;
	private String poiName = "";
	private String poiAddress = "";
	private String poiPhone = "";
	private double poiLatitude = 0D;
	private double poiLongitude = 0D;

	public NearbyPoiAdapter(Activity activity, List<PoiInfo> poiList) {
		this.activity = activity;
		this.poiList = poiList;

	}

	@Override
	public int getCount() {
		return poiList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		PoiViewHolder holder = null;
		if (null != convertView) {
			holder = (PoiViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.nearby_map_listitem, null);
			holder = new PoiViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.distanceTV);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.addressTV);
			holder.dividerView = convertView.findViewById(R.id.lineView);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.listItemLL);
			convertView.setTag(holder);
		}
		LogUtil.logDebug("AddressDetailListAdapter", "poiInfos:"
				+ poiList.size());
		PoiInfo poiInfo = poiList.get(index);
		LogUtil.logDebug("AddressDetailListAdapter",
				"poiInfo.location:" + poiInfo.location);
		poiName = poiInfo.name;
		poiAddress = poiInfo.address;
		poiPhone = poiInfo.phoneNum;
		// The distance appears only when the POI has a location. Otherwise the distance view is
		// hidden and the stored coordinates reset to 0, which keeps a recycled row from showing
		// stale values. DistanceUtil receives longitude before latitude, POI point first, then the
		// current location.
		if (poiInfo.location != null) {
			poiLatitude = poiInfo.location.latitude;
			poiLongitude = poiInfo.location.longitude;
			holder.distanceText.setVisibility(View.VISIBLE);
			holder.distanceText.setText(DistanceUtil.distanceText(poiLongitude,
					poiLatitude, IndexActivity.currentLocation.getLongitude(),
					IndexActivity.currentLocation.getLatitude()));
		} else {
			poiLatitude = 0D;
			poiLongitude = 0D;
			holder.distanceText.setVisibility(View.GONE);
		}
		// The divider is hidden on every row.
		holder.dividerView.setVisibility(View.GONE);
		holder.addressText.setText(poiAddress);
		// Integer addition runs before the string concatenation, so position 0 shows "1.Name".
		holder.nameText.setText(index + 1 + "." + poiName);
		return convertView;
	}
}
