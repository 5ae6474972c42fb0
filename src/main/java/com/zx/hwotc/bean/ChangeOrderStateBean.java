/*
 * Extends BaseResponseBean with a content object holding one info string. The content is a
 * non-static inner class.
 */
package com.zx.hwotc.bean;

//取消订单返回bean
public class ChangeOrderStateBean extends BaseResponseBean{
	public CancelOrderContentBean content;

	public CancelOrderContentBean getContent() {
		return content;
	}

	public void setContent(CancelOrderContentBean content) {
		this.content = content;
	}
	
	//取消订单返回bean的内容类
	public class CancelOrderContentBean {
		
		public String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

	}

}
