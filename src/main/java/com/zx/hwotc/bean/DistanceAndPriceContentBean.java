/*
 * Pairs a distance, kept as an unparsed string, with an order amount held as a whole-number long;
 * neither value is checked here.
 */
package com.zx.hwotc.bean;

public class DistanceAndPriceContentBean {
	private String distance;
	private long orderAmount;
	public String getDistance() {
		return distance;
	}
	
	public long getOrderAmount() {
		return orderAmount;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setOrderAmount(long orderAmount) {
		this.orderAmount = orderAmount;
	}
	
}
