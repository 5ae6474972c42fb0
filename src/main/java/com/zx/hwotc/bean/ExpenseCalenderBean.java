/*
 * Carries an ExpenseCalenderContentBean under content; the field is public, so the accessors can
 * be bypassed.
 */
package com.zx.hwotc.bean;

public class ExpenseCalenderBean extends BaseResponseBean{
	public ExpenseCalenderContentBean content;

	public ExpenseCalenderContentBean getContent() {
		return content;
	}

	public void setContent(ExpenseCalenderContentBean content) {
		this.content = content;
	}
	
}
