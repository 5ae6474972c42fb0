/*
 * Extends BaseResponseBean with a public CashAdvanceContentBean holding the err and flag strings.
 */
package com.zx.hwotc.bean;

/**提现的bean类*/
public class CashAdvanceBean extends BaseResponseBean{
	
	public CashAdvanceContentBean content;

	public CashAdvanceContentBean getContent() {
		return content;
	}

	public void setContent(CashAdvanceContentBean content) {
		this.content = content;
	}

	
}
