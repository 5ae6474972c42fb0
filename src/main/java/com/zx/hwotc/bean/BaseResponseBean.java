/*
 * Carries the status code and message that every API reply shares.
 */
package com.zx.hwotc.bean;

/**接口返回的公共部分*/
public class BaseResponseBean {
	/**
	 * status is public as well as having accessors, so it can also be read or written directly.
	 */
	public int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
