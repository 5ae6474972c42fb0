/*
 * Adds a UserInfoContentBean payload to BaseResponseBean through a content property that stays
 * null until set.
 */
package com.zx.hwotc.bean;

/**用户信息bean
 */
public class UserInfoBean  extends BaseResponseBean{
    private UserInfoContentBean content;

    public UserInfoContentBean getContent() {
        return content;
    }

    public void setContent(UserInfoContentBean content) {
        this.content = content;
    }

}
