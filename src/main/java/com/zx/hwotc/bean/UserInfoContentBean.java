/*
 * Data returned by login: a token string, a numeric user id, and picture, phone and name strings,
 * each with a getter and a setter.
 */
package com.zx.hwotc.bean;

/**登录返回的用户信息*/
public class UserInfoContentBean {
	private String tokenId;
	/**
	 * The only numeric field; it stays 0 until it is set.
	 */
	private long userId;
	private String userPic;
	private String userPhone;
	private String userName;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
