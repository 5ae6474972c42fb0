/*
 * Holds the flag string returned when the old payment password is checked.
 */
package com.zx.hwotc.bean;

/**验证旧支付密码的内容类*/
public class IdentifyOldPasswordContentBean {
	private String flag;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
