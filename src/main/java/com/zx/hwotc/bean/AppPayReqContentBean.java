/*
 * Holds one AppPayReqData object behind a getter and setter, with no logic of its own.
 */
package com.zx.hwotc.bean;

public class AppPayReqContentBean {
	/**
	 * The field shares its name with its type, which is why the setter assigns it without "this.".
	 */
	private AppPayReqData AppPayReqData;

	public AppPayReqData getAppPayReqData() {
		return AppPayReqData;
	}

	public void setAppPayReqData(AppPayReqData appPayReqData) {
		AppPayReqData = appPayReqData;
	}
	
	
}
