/*
 * Extends BaseResponseBean with a public CommonAddressContentBean holding one page of address
 * items.
 */
package com.zx.hwotc.bean;

public class CommonAddressBean extends BaseResponseBean{

	public CommonAddressContentBean content;

	public CommonAddressContentBean getContent() {
		return content;
	}

	public void setContent(CommonAddressContentBean content) {
		this.content = content;
	}
	
	
}
