/*
 * Handles each fix from LocationClient: it publishes the fix to IndexActivity.currentLocation and
 * asks the service's GeoCoder to reverse-geocode it, with the answer arriving in
 * GeoResultListener.
 */
package com.zx.hwotc.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.util.LogUtil;

public class LocationReceiver implements BDLocationListener {
final SysStaticDataService service;

public LocationReceiver(SysStaticDataService service) {
	this.service = service;
}
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (null != location) {
			IndexActivity.currentLocation=location;
			LogUtil.logDebug("SysStaticDataService",
					"location getLatitude:" + location.getLatitude());
			LogUtil.logDebug("SysStaticDataService",
					"location:" + location.getProvince());
			ReverseGeoCodeOption rg = new ReverseGeoCodeOption();
			rg.location(new LatLng(location.getLatitude(), location
					.getLongitude()));
			// geoCoder has to exist already; startLocation creates it before registering this
			// listener.
			service.geoCoder.reverseGeoCode(rg);
			LogUtil.logDebug("SysStaticDataService", "lastLocation:"+ (this.service.lastLocation == null));
		}
	}
}
