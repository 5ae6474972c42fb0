/*
 * Adds a WalletPayforContentBean payload to BaseResponseBean through a content property that stays
 * null until set.
 */
package com.zx.hwotc.bean;

/**用户支付钱包积分bean
 */
public class WalletPayforBean extends BaseResponseBean {
    private WalletPayforContentBean content;

    public WalletPayforContentBean getContent() {
        return content;
    }

    public void setContent(WalletPayforContentBean content) {
        this.content = content;
    }

}
