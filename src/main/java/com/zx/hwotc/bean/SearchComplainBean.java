/*
 * Complaint query response whose content holds a single complaint text; the content class is a
 * non-static inner class, so constructing one needs an enclosing SearchComplainBean instance.
 */
package com.zx.hwotc.bean;

public class SearchComplainBean extends BaseResponseBean {

	public SearchComplainContentBean content;

	public SearchComplainContentBean getContent() {
		return content;
	}

	public void setContent(SearchComplainContentBean content) {
		this.content = content;
	}

	public class SearchComplainContentBean {

		public String	complainDesc;

		public String getComplainDesc() {
			return complainDesc;
		}

		public void setComplainDesc(String complainDesc) {
			this.complainDesc = complainDesc;
		}

	}

}
