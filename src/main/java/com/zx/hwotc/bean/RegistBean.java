/*
 * Response wrapper whose content is a RegistContentBean with the returned account details.
 */
package com.zx.hwotc.bean;

public class RegistBean extends BaseResponseBean {

    public RegistContentBean content;

    public RegistContentBean getContent() {
        return this.content;
    }
    public void setContent(RegistContentBean content) {
        this.content = content;
    }

}
