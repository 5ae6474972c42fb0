/*
 * Extends BaseResponseBean with content describing the user shown when an appraisal starts: plate
 * number, tradNum, user name, comment level and picture URL, all kept as strings.
 */
package com.zx.hwotc.bean;

//评价-初始化信息bean类
public class AppraisedUserInfoBean extends BaseResponseBean{
	public AppraisedUserInfoContentBean content;

	public AppraisedUserInfoContentBean getContent() {
		return content;
	}

	public void setContent(AppraisedUserInfoContentBean content) {
		this.content = content;
	}
	
	//评价-初始化信息bean类
	public class AppraisedUserInfoContentBean {

		/**
		 * The fields are public and also have getters and setters, so direct field access and
		 * accessor calls read and write the same values.
		 */
		public String plateNumber;

		public String tradNum;

		public String userName;

		/**
		 * commentLevel is a String rather than a number, so any numeric comparison first needs
		 * parsing by the caller.
		 */
		public String commentLevel;

		public String userPicUrl;
		
		public String getCommentLevel() {
			return commentLevel;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public String getTradNum() {
			return tradNum;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserPicUrl() {
			return userPicUrl;
		}

		public void setCommentLevel(String commentLevel) {
			this.commentLevel = commentLevel;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public void setTradNum(String tradNum) {
			this.tradNum = tradNum;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserPicUrl(String userPicUrl) {
			this.userPicUrl = userPicUrl;
		}
		
	}
	
}
