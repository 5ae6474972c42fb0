/*
 * Response for the system data dictionary, wrapping a SystemStaticContentBean with its list of
 * SystemStaticInfo entries.
 */
package com.zx.hwotc.bean;

/**
 * 系统数据字典 bean
 *
 */
public class SystemStaticBean extends BaseResponseBean {

	public SystemStaticContentBean	content;

	public SystemStaticContentBean getContent() {
		return content;
	}

	public void setContent(SystemStaticContentBean content) {
		this.content = content;
	}

}
