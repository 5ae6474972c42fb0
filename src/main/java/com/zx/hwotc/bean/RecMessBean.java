/*
 * Response wrapper that adds a RecMessContentBean as its content, exposed through a plain getter
 * and setter.
 */
package com.zx.hwotc.bean;

public class RecMessBean extends BaseResponseBean {

    public RecMessContentBean content;

    public RecMessContentBean getContent() {
        return this.content;
    }
    public void setContent(RecMessContentBean content) {
        this.content = content;
    }

}
