/*
 * One entry of the common-driver list: a numeric driver id with the driver's name and phone, kept
 * as plain fields with getters and setters.
 */
package com.zx.hwotc.bean;

/**常用司机列表的一项*/
public class CommonDriverContentItemBean {
	/**
	 * Defaults to 0 until it is set.
	 */
	private long driverId;
	private String driverName;
	private String driverPhone;

	public long getDriverId() {
		return driverId;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}
}
