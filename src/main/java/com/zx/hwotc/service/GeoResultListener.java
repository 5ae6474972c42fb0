/*
 * Receives reverse-geocoding results for the service's GeoCoder and copies the address parts into
 * SysStaticDataService's static fields; null or failed results leave them unchanged.
 */
package com.zx.hwotc.service;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

class GeoResultListener implements OnGetGeoCoderResultListener {
	final SysStaticDataService service;
	GeoResultListener(SysStaticDataService service) {
		this.service = service;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			service.address = result.getAddress();
			service.province = result.getAddressDetail().province;
			service.city = result.getAddressDetail().city;
			// displayCity keeps the last non-empty city, so an empty city in a later result does
			// not blank it.
			if(!"".equals(service.city)){
				service.displayCity= service.city;
			}
			// AppState.currentCity is filled only while blank, so the first resolved city stays
			// until other code resets it.
			if (StringUtil.isBlank(AppState.currentCity)) {
				AppState.currentCity = service.city;
			}
			service.district = result.getAddressDetail().district;
			LogUtil.logDebug("SysStaticDataService", "myLocationProvince:"+ service.province);
		}

	}
}
