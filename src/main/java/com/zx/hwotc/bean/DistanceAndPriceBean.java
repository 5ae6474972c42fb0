/*
 * Carries a DistanceAndPriceContentBean under content; the field is public, so the accessors can
 * be bypassed.
 */
package com.zx.hwotc.bean;

public class DistanceAndPriceBean extends BaseResponseBean{
	public DistanceAndPriceContentBean content;

	public DistanceAndPriceContentBean getContent() {
		return content;
	}

	public void setContent(DistanceAndPriceContentBean content) {
		this.content = content;
	}
	
}
