/*
 * Response wrapper that adds one PersonalCenterContentBean as its content, with a plain getter and
 * setter.
 */
package com.zx.hwotc.bean;

public class PersonalCenterBean extends BaseResponseBean{

    private PersonalCenterContentBean content;

    public PersonalCenterContentBean getContent() {
        return this.content;
    }

    public void setContent(PersonalCenterContentBean content) {
        this.content = content;
    }
}
