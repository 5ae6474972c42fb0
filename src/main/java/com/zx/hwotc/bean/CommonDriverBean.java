/*
 * Extends BaseResponseBean with a public CommonDriverContentBean holding one page of driver items.
 */
package com.zx.hwotc.bean;

public class CommonDriverBean extends BaseResponseBean {
	public CommonDriverContentBean content;

	public CommonDriverContentBean getContent() {
		return content;
	}

	public void setContent(CommonDriverContentBean content) {
		this.content = content;
	}
	
	
}
