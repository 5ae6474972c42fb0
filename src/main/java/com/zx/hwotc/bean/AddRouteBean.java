/*
 * Extends BaseResponseBean with a private content object that holds one info string. The content
 * class is a non-static inner class, so it can only be created through an AddRouteBean instance.
 */
package com.zx.hwotc.bean;

/**添加线路的bean*/
public class AddRouteBean extends BaseResponseBean{

	private AddRouteContentBean content;

	public AddRouteContentBean getContent() {
		return content;
	}

	public void setContent(AddRouteContentBean content) {
		this.content = content;
	}
	
	/**添加线路的bean的内容类*/
	public class AddRouteContentBean {
		
		private String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}
		
	}
	
}
