/*
 * Response for the password-error count. The content carries the count as a String, so callers
 * must parse it before any arithmetic, and Integer.parseInt throws on a null or non-numeric value.
 */
package com.zx.hwotc.bean;

/**
 * 密码错误次数 bean
 */
public class SetPWDErrorCountBean extends BaseResponseBean {

	public SetPWDErrorCountContentBean content;

	public SetPWDErrorCountContentBean getContent() {
		return content;
	}

	public void setContent(SetPWDErrorCountContentBean content) {
		this.content = content;
	}

	public class SetPWDErrorCountContentBean {

		public String	number;

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

	}

}
