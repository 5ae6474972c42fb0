/*
 * Adds an AppPayReqContentBean payload to BaseResponseBean; content is public, so it can be set
 * without the setter.
 */
package com.zx.hwotc.bean;

/**微信支付bean
 */
public class WeChatPayBean extends BaseResponseBean {
    public AppPayReqContentBean content;

    /**信息内容
    */
    public AppPayReqContentBean getContent() {
        return content;
    }

    public void setContent(AppPayReqContentBean content) {
        this.content = content;
    }
}
