/*
 * Client upgrade response that wraps an UpdateVersionContentBean as its content; the wrapper adds
 * only that field.
 */
package com.zx.hwotc.bean;

/**
 * 获取客户端升级接口
 */
public class UpdateVersionBean extends BaseResponseBean {

	public UpdateVersionContentBean content;

	public UpdateVersionContentBean getContent() {
		return content;
	}

	public void setContent(UpdateVersionContentBean content) {
		this.content = content;
	}
}
