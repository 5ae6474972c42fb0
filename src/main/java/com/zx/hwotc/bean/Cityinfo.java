/*
 * Serializable pair of a city code and city name, both strings, with a toString for debugging such
 * as "Cityinfo [id=1, city_name=X]".
 */
package com.zx.hwotc.bean;

import java.io.Serializable;

/**
 * 城市信息
 *
 */
public class Cityinfo implements Serializable{
	
	private String id; // 城市代码
	private String city_name; // 城市名称
	
	public String getCity_name() {
		return city_name;
	}
	public String getId() {
		return id;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public String toString() {
		return "Cityinfo [id=" + id + ", city_name=" + city_name + "]";
	}
	
	
}
