/*
 * Holds the info string returned when message receiving is set.
 */
package com.zx.hwotc.bean;

/**设置消息接收的内容类*/
public class RecMessContentBean {
	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
