/*
 * Holds two strings, err and flag, behind plain getters and setters, with no checks.
 */
package com.zx.hwotc.bean;

public class CashAdvanceContentBean {

	private String err;
	private String flag;
	public String getErr() {
		return err;
	}
	public String getFlag() {
		return flag;
	}
	public void setErr(String err) {
		this.err = err;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
		

	
}
