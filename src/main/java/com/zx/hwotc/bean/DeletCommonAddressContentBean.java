/*
 * Carries the single isSuccess value returned by these add and delete calls, kept as a String
 * rather than a boolean.
 */
package com.zx.hwotc.bean;

/**增删常用地址、常用司机的内容类*/
public class DeletCommonAddressContentBean {
	private String isSuccess;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
}
