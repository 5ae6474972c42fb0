/*
 * Response wrapper that adds a single MyOrderListItemBean as its content, reusing the order-list
 * item shape for one order.
 */
package com.zx.hwotc.bean;

public class MyOderDetailBean extends BaseResponseBean {
    private MyOrderListItemBean content;

    public MyOrderListItemBean getContent() {
        return this.content;
    }

    public void setContent(MyOrderListItemBean content) {
        this.content = content;
    }
}
