/*
 * Response carrying system configuration: one SystemConfigContentBean, whose items are
 * UpdateVersionConfigBean entries.
 */
package com.zx.hwotc.bean;

/**
 * 系统配置信息bean
 */
public class SystemConfigBean extends BaseResponseBean {

	public SystemConfigContentBean content;

	public SystemConfigContentBean getContent() {
		return content;
	}

	public void setContent(SystemConfigContentBean content) {
		this.content = content;
	}

}
