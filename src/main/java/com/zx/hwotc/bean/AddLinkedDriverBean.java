/*
 * Extends BaseResponseBean with a content object whose only value is the isSuccess string. The
 * content type is a non-static inner class, so each instance belongs to an enclosing
 * AddLinkedDriverBean.
 */
package com.zx.hwotc.bean;

/**添加常用司机的bean*/
public class AddLinkedDriverBean extends BaseResponseBean{

	public AddLinkedDriverContentBean content;

	public AddLinkedDriverContentBean getContent() {
		return content;
	}

	public void setContent(AddLinkedDriverContentBean content) {
		this.content = content;
	}
	
	/**添加常用司机的bean的内容类*/
	public class AddLinkedDriverContentBean {

		public String isSuccess;

		public String getIsSuccess() {
			return isSuccess;
		}

		public void setIsSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}
		
	}

}
