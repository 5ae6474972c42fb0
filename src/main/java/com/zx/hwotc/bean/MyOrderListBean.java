/*
 * Response wrapper whose content is one MyOrderListContentBean, the paged order list together with
 * its paging counters.
 */
package com.zx.hwotc.bean;

public class MyOrderListBean extends BaseResponseBean {
    private MyOrderListContentBean content;

    public MyOrderListContentBean getContent() {
        return this.content;
    }

    public void setContent(MyOrderListContentBean content) {
        this.content = content;
    }
}
