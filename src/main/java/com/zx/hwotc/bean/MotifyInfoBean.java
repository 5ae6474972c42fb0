/*
 * Response wrapper that adds one content payload to BaseResponseBean. The payload carries a single
 * String isSuccess value, kept as text and not parsed to a boolean.
 */
package com.zx.hwotc.bean;

public class MotifyInfoBean extends BaseResponseBean {
    private MotifyInfoContentBean content;

    public MotifyInfoContentBean getContent() {
        return this.content;
    }

    public void setContent(MotifyInfoContentBean content) {
        this.content = content;
    }

    public class MotifyInfoContentBean {

        private String isSuccess;

        public String getIsSuccess() {
            return this.isSuccess;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }
    }
}
