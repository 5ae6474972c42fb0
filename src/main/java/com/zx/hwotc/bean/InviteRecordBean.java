/*
 * Carries, under a public content field, three invite counters held in the inner
 * InviteRecordContentBean.
 */
package com.zx.hwotc.bean;

public class InviteRecordBean extends BaseResponseBean{
	public InviteRecordContentBean content;

	public InviteRecordContentBean getContent() {
		return content;
	}

	public void setContent(InviteRecordContentBean content) {
		this.content = content;
	}
	
	/**
	 * Non-static inner class with public fields; new needs an enclosing InviteRecordBean, and each
	 * counter defaults to 0 until set.
	 */
	public class InviteRecordContentBean{
		public int couponNum;
		public int identifyNum;
		public int inviteNum;
		public int getCouponNum() {
			return couponNum;
		}
		public int getIdentifyNum() {
			return identifyNum;
		}
		public int getInviteNum() {
			return inviteNum;
		}
		public void setCouponNum(int couponNum) {
			this.couponNum = couponNum;
		}
		public void setIdentifyNum(int identifyNum) {
			this.identifyNum = identifyNum;
		}
		public void setInviteNum(int inviteNum) {
			this.inviteNum = inviteNum;
		}
		
	}
}
