/*
 * Response for a UnionPay request, wrapping a UnionPayReqContentBean with the payment details.
 */
package com.zx.hwotc.bean;

public class UnionPayBean extends BaseResponseBean {

	public UnionPayReqContentBean	content;

	public UnionPayReqContentBean getContent() {
		return content;
	}

	public void setContent(UnionPayReqContentBean content) {
		this.content = content;
	}
}
