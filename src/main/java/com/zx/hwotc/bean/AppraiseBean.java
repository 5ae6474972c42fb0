/*
 * Extends BaseResponseBean with a content object holding one info string for the appraisal result.
 * The content is a non-static inner class.
 */
package com.zx.hwotc.bean;

//评价bean
public class AppraiseBean extends BaseResponseBean{
	public AppraisedContentBean content;

	public AppraisedContentBean getContent() {
		return content;
	}

	public void setContent(AppraisedContentBean content) {
		this.content = content;
	}

	//评价的bean类
	public class AppraisedContentBean {

		public String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}
		
	}

}
