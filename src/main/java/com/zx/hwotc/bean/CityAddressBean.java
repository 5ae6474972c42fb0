/*
 * Process-wide singleton that records a province, city and county selection as id and text pairs.
 * Every caller of getInstance shares the same object, so a value set in one place is seen
 * everywhere until clearBean resets it. The two emptiness checks look only at the text fields.
 */
package com.zx.hwotc.bean;

import java.io.Serializable;

/**单例城市地址列表bean*/
public class CityAddressBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Created eagerly when the class loads, and the private constructor stops any other instance
	 * from being made with new.
	 */
	private static final CityAddressBean single = new CityAddressBean();
	//省
	private int provinceId = -1;
	private String provinceText;
	//市
	private int cityId = -1;
	private String cityText;
	//区县
	private int countyId = -1;
	private String countyText;
	
	
	/**不允许外部实例化*/
	private CityAddressBean(){
		
	}
	
	public static CityAddressBean getInstance(){
		return single;
	}
	
	/**清空bean*/
	public void clearBean() {
		// Clearing sets ids back to -1 but texts to "" rather than null; both isBeanEmpty checks
		// treat null and "" alike, so a cleared bean and a new one both count as empty.
		provinceId = -1;
		cityId = -1;
		countyId = -1;
		provinceText = "";
		cityText = "";
		countyText = "";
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
		// Only the texts are tested: with provinceId 5, cityId 7, countyId 9 but countyText "",
		// this returns true, while non-empty texts with all ids at -1 return false.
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
	
	/**判断城市选择bean是否为空(不包括区县)**/
	public boolean isBeanEmptyExceptCounty() {
		// Same check as isBeanEmpty but without the county, so a province and city both set with
		// no county counts as not empty here.
		if(provinceText == null || "".equals(provinceText)){
			return true;
		}
		if(cityText == null || "".equals(cityText)){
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
