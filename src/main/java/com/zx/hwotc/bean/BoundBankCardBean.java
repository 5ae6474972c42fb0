/*
 * Extends BaseResponseBean with a BoundBankCardContentBean holding the bank card binding result.
 */
package com.zx.hwotc.bean;

/**绑定银行卡的接口返回的类*/
public class BoundBankCardBean extends BaseResponseBean{
	
	public BoundBankCardContentBean content;
	
	public BoundBankCardContentBean getContent() {
		return content;
	}

	public void setContent(BoundBankCardContentBean content) {
		this.content = content;
	}
	
	
	
}
