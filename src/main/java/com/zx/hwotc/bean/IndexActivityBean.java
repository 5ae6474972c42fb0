/*
 * Carries an IndexActivityContentBean under content, public and null until set.
 */
package com.zx.hwotc.bean;

public class IndexActivityBean extends BaseResponseBean{
	public IndexActivityContentBean content;

	public IndexActivityContentBean getContent() {
		return content;
	}

	public void setContent(IndexActivityContentBean content) {
		this.content = content;
	}
	
}
