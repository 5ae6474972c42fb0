/*
 * Wraps one CoupouContentBean page of coupons under content, which stays null until setContent is
 * called.
 */
package com.zx.hwotc.bean;

public class CoupouBean extends BaseResponseBean{
	private CoupouContentBean content;

	public CoupouContentBean getContent() {
		return content;
	}

	public void setContent(CoupouContentBean content) {
		this.content = content;
	}
	
}
