/*
 * Response wrapper whose content is a NaviLineContentBean, a list of NaviInfo items with a row
 * count.
 */
package com.zx.hwotc.bean;

public class NaviLineBean extends BaseResponseBean {

    public NaviLineContentBean content;

    public NaviLineContentBean getContent() {
        return this.content;
    }

    public void setContent(NaviLineContentBean content) {
        this.content = content;
    }
}
