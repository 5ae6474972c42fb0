/*
 * Reports whether location is on, meaning at least one of the GPS and network providers is
 * enabled, as queried from the system LocationManager.
 */
package com.zx.hwotc.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS信息设置工具类
 */
public class LocationUtil {
	/**
	 * 判断GPS和NETWORK是否开启
	 * 
	 * @return true 表示开启
	 */
	public static final boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (gpsEnabled || networkEnabled) {
			return true;
		}
		return false;
	}
}
