/*
 * Resolves province, city and district names to numeric ids through CityAddressDb lookups. Each
 * lookup returns -1 when the name is empty or unknown. City and district lookups are scoped by the
 * parent id passed as a string, so callers go province, then city, then district, converting each
 * id to text for the next call.
 */
package com.zx.hwotc.util;

import android.content.Context;

import com.zx.hwotc.config2.CityAddressDb;

public class AddressIdFinder {
	private int provinceId = -1;
	private int cityId = -1;
	private int districtId = -1;

	private Context context;
	private CityAddressDb addressDatabase;

	public AddressIdFinder(Context context) {
		this.context = context;
		addressDatabase = CityAddressDb.getInstance(context);
	}

	// 根据province 获取ID
	public int findProvinceId(String province) {
		if (province == null || "".equals(province)) {
			return -1;
		}

		// The table maps names to id strings; a non-numeric value makes parseInt throw
		// NumberFormatException.
		String provinceAddress = (String) addressDatabase
				.getRegions("SYS_PROVINCE")
				.get(province);


		if (provinceAddress == null || "".equals(provinceAddress)) {
			return -1;
		}

		LogUtil.logDebug("GetAddressId", "provinceAddress---------------"
				+ provinceAddress);

		// Kept in a field as well as returned, so the fields hold the last id found.
		this.provinceId = Integer.parseInt(provinceAddress);

		return provinceId;
	}

	// 根据city 获取ID
	public int findCityId(String city, String provinceId) {
		if (city == null || "".equals(city)) {
			return -1;
		}

		String cityAddress = (String) addressDatabase
				.getSubRegions("SYS_CITY", provinceId)
				.get(city);

		if (cityAddress == null || "".equals(cityAddress)) {
			return -1;
		}

		this.cityId = Integer.parseInt(cityAddress);

		LogUtil.logDebug("GetAddressId", "cityAddres---------------"
				+ cityAddress);

		return cityId;
	}

	// 根据district 获取ID
	public int findDistrictId(String district, String cityId) {
		if (district == null || "".equals(district)) {
			return -1;
		}

		String districtAddress = (String) addressDatabase
				.getSubRegions("SYS_DISTRICT", cityId)
				.get(district);

		if (districtAddress == null || "".equals(districtAddress)) {
			return -1;
		}

		this.districtId = Integer.parseInt(districtAddress);

		return districtId;
	}

}
