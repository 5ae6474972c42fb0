/*
 * Takes each location fix, stores it in IndexActivity.currentLocation and sends its latitude and
 * longitude to the activity's GeoCoder as a reverse-geocode request, whose answer reaches
 * GeoListener. Null fixes are ignored.
 */
package com.zx.hwotc.ui.view.city;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.util.LogUtil;

public class LocationListener implements BDLocationListener {

	final SelectCitys activity;
	public LocationListener(SelectCitys activity) {
		this.activity = activity;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			IndexActivity.currentLocation = location;
			LogUtil.logDebug(activity.tag, "location:" + location.getProvince());
			ReverseGeoCodeOption option = new ReverseGeoCodeOption();
	        option.location(new LatLng(location.getLatitude(), location.getLongitude()));
			// geoCoder2 must already exist; startLocation creates it before registering this
			// listener.
			activity.geoCoder2.reverseGeoCode(option);			
		}
	}

}
