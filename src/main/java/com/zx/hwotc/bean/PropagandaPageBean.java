/*
 * Response wrapper whose content is a PropagandaPageContentBean listing
 * PropagandaPageContentItemBean entries.
 */
package com.zx.hwotc.bean;

public class PropagandaPageBean extends BaseResponseBean {
    public PropagandaPageContentBean content;

    public PropagandaPageContentBean getContent() {
        return this.content;
    }

    public void setContent(PropagandaPageContentBean content) {
        this.content = content;
    }
}
