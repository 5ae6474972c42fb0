/*
 * Wraps a single info string, inside the inner DelRouteContentBean, under content; both stay null
 * until set, and the inner class needs an enclosing DelRouteBean to be created.
 */
package com.zx.hwotc.bean;

public class DelRouteBean extends BaseResponseBean{
	private DelRouteContentBean content;

	public DelRouteContentBean getContent() {
		return content;
	}

	public void setContent(DelRouteContentBean content) {
		this.content = content;
	}
	
	public class DelRouteContentBean{
		private String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}
		
	}
}
