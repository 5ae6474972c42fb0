/*
 * Extends BaseResponseBean with a private content object holding one info string. The content is a
 * non-static inner class.
 */
package com.zx.hwotc.bean;

/**取消提现的bean*/
public class CancelOutBean extends BaseResponseBean{
	
	private CancelOutContentBean content;

	public CancelOutContentBean getContent() {
		return content;
	}

	public void setContent(CancelOutContentBean content) {
		this.content = content;
	}	
	
	/**取消提现的bean的内容类*/
	public class CancelOutContentBean {
		
		private String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}
		
	}
	
}
