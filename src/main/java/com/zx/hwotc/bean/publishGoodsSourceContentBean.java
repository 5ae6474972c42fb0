/*
 * Holds the info string returned when a goods source is published.
 */
package com.zx.hwotc.bean;

/**发布货源的内容类*/
public class publishGoodsSourceContentBean {
	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
