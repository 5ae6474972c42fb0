/*
 * Carries a DeletCommonAddressContentBean under content; the field is public, so code can bypass
 * the getter and setter.
 */
package com.zx.hwotc.bean;

public class DeletCommonAddressBean extends BaseResponseBean{
	
	public DeletCommonAddressContentBean content;

	public DeletCommonAddressContentBean getContent() {
		return content;
	}

	public void setContent(DeletCommonAddressContentBean content) {
		this.content = content;
	}
	
}
