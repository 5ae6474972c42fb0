/*
 * Appraisal query response wrapping one SearchAppraiseContentBean, which holds a comment text,
 * cmtDevel, orderId and userId. Its fields are public and also have getters and setters, so
 * reading or writing either way has the same effect.
 */
package com.zx.hwotc.bean;

public class SearchAppraiseBean extends BaseResponseBean {

	public SearchAppraiseContentBean content;

	public SearchAppraiseContentBean getContent() {
		return content;
	}

	public void setContent(SearchAppraiseContentBean content) {
		this.content = content;
	}

	public class SearchAppraiseContentBean {

		public String cmtDesc;
		public int cmtDevel;
		public long orderId;
		public long userId;

		public String getCmtDesc() {
			return cmtDesc;
		}

		public int getCmtDevel() {
			return cmtDevel;
		}

		public long getOrderId() {
			return orderId;
		}

		public long getUserId() {
			return userId;
		}

		public void setCmtDesc(String cmtDesc) {
			this.cmtDesc = cmtDesc;
		}

		public void setCmtDevel(int cmtDevel) {
			this.cmtDevel = cmtDevel;
		}

		public void setOrderId(long orderId) {
			this.orderId = orderId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

	}
}
