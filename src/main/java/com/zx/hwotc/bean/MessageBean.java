/*
 * Wraps one MessageContentBean page under content, null until set.
 */
package com.zx.hwotc.bean;

public class MessageBean  extends BaseResponseBean{
	private MessageContentBean content;

	public MessageContentBean getContent() {
		return content;
	}

	public void setContent(MessageContentBean content) {
		this.content = content;
	}
	
}
