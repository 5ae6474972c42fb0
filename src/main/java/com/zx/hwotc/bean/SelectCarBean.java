/*
 * Wraps one page of car-source results, a SelectCarContentBean, in the common response base.
 */
package com.zx.hwotc.bean;

public class SelectCarBean extends BaseResponseBean {

	public SelectCarContentBean	content;

	public SelectCarContentBean getContent() {
		return content;
	}

	public void setContent(SelectCarContentBean content) {
		this.content = content;
	}
}
