/*
 * Non-singleton copy of the province, city and county selection, so a caller can keep a snapshot
 * that later changes to the shared CityAddressBean will not alter. It holds the same id and text
 * pairs, the -1 id default, and a clearBean that resets texts to "".
 */
package com.zx.hwotc.bean;

import java.io.Serializable;

/**供外部使用的非单例city地址*/
public class CityAddressCommonBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private int provinceId = -1;
	private String provinceText;
	//市
	private int cityId = -1;
	private String cityText;
	//区县
	private int countyId = -1;
	private String countyText;
	
	/**清空bean*/
	public void clearBean() {
		provinceId = -1;
		cityId = -1;
		countyId = -1;
		provinceText = "";
		cityText = "";
		countyText = "";
	}
	
	/**拷贝bean*/
	public void copyCityAddressBean(CityAddressBean b) {
		// Copies all six values from the shared bean; Strings are immutable, so sharing their
		// references is enough for an independent snapshot, and passing null for b throws
		// NullPointerException on the first getter call.
		this.provinceId = b.getProvinceId();
		this.cityId =b.getCityId();
		this.countyId = b.getCountyId();
		this.provinceText = b.getProvinceText();
		this.cityText = b.getCityText();
		this.countyText = b.getCountyText();
	}
	
	public int getCityId() {
		return cityId;
	}
	public String getCityText() {
		return cityText;
	}
	public int getCountyId() {
		return countyId;
	}
	public String getCountyText() {
		return countyText;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public String getProvinceText() {
		return provinceText;
	}
	/**判断城市选择bean是否为空*/
	public boolean isBeanEmpty(){
		// Tests only the three texts, each null or "" counting as empty, so an unchosen county
		// makes the whole selection empty even when its province and city are set.
		if(provinceText == null || "".equals(provinceText)){
			return true;
		}
		if(cityText == null || "".equals(cityText)){
			return true;
		}
		if(countyText == null || "".equals(countyText)){
			return true;
		}
		return false;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public void setCityText(String cityText) {
		this.cityText = cityText;
	}
	public void setCountyId(int countyId) {
		this.countyId = countyId;
	}
	public void setCountyText(String countyText) {
		this.countyText = countyText;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public void setProvinceText(String provinceText) {
		this.provinceText = provinceText;
	}
	

	
}
