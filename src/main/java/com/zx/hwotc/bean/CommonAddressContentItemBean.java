/*
 * One address entry: the address text, an addrId, and the two strings eand and nand, kept exactly
 * as set.
 */
package com.zx.hwotc.bean;

public class CommonAddressContentItemBean {
	private String addrInfo;
	private String eand;
	/**
	 * addrId is a primitive long, so an entry whose id was never set reports 0.
	 */
	private long addrId;

	// 纬度
	private String nand;

	public long getAddrId() {
		return addrId;
	}

	public String getAddrInfo() {
		return addrInfo;
	}

	public String getEand() {
		return eand;
	}

	public String getNand() {
		return nand;
	}

	public void setAddrId(long addrId) {
		this.addrId = addrId;
	}

	public void setAddrInfo(String addrInfo) {
		this.addrInfo = addrInfo;
	}

	public void setEand(String eand) {
		this.eand = eand;
	}

	public void setNand(String nand) {
		this.nand = nand;
	}
}
