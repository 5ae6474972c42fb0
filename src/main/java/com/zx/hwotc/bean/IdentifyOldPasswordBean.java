/*
 * Carries an IdentifyOldPasswordContentBean under content; the field is public, so the accessors
 * can be bypassed.
 */
package com.zx.hwotc.bean;

public class IdentifyOldPasswordBean extends BaseResponseBean{
	public IdentifyOldPasswordContentBean content;

	public IdentifyOldPasswordContentBean getContent() {
		return content;
	}

	public void setContent(IdentifyOldPasswordContentBean content) {
		this.content = content;
	}
}
