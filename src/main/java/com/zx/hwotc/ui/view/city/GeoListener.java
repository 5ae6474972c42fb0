/*
 * Handles reverse-geocoding answers for SelectCitys and dismisses its progress dialog on every
 * answer. On success it stores the address, province, city and district in SelectCitys' static
 * fields, shows the city and makes it the selected city. Forward-geocoding answers are ignored.
 */
package com.zx.hwotc.ui.view.city;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

class GeoListener implements OnGetGeoCoderResultListener {
	private final SelectCitys activity;

	GeoListener(SelectCitys selectCitys) {
		this.activity = selectCitys;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		/* no implemention */
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result only closes the dialog, so the static fields keep their previous
		// values.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
	  	      activity.progressDialog.dismiss();
	  	      return;
	  	} else {
	  		activity.progressDialog.dismiss();
	  		SelectCitys.currentAddress = result.getAddress();
	  		SelectCitys.currentProvince = result.getAddressDetail().province;
	  		SelectCitys.currentCity = result.getAddressDetail().city;
	  		activity.locationCityTV.setText(SelectCitys.currentCity);
	  		// A blank city name shows as-is but leaves any earlier selection in place.
	  		if (!StringUtil.isBlank(SelectCitys.currentCity))
	  			activity.selectedCity = SelectCitys.currentCity;
	  		SelectCitys.currentDistrict = result.getAddressDetail().district;
	  		LogUtil.logDebug(activity.tag, "myLocationProvince:" + SelectCitys.currentProvince);
	  	}
	}
}
