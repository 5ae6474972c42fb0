/*
 * Profile data for the personal centre page: picture URL, name and phone, kept as plain strings
 * with getters and setters and no checks.
 */
package com.zx.hwotc.bean;

/**个人中心的内容类*/
public class PersonalCenterContentBean {
	private String userPicUrl;
	private String userName;
	private String userPhone;

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
}
