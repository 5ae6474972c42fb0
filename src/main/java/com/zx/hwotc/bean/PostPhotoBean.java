/*
 * Holds a picture result: flowId plus two URL strings, picUrl and picFullUrl. Each is stored
 * exactly as set, with no joining or cross-checking between them.
 */
package com.zx.hwotc.bean;

public class PostPhotoBean {
    private String flowId;
    private String picFullUrl;
    private String picUrl;

    public String getFlowId() {
        return this.flowId;
    }

    public String getPicFullUrl() {
        return this.picFullUrl;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setPicFullUrl(String picFullUrl) {
        this.picFullUrl = picFullUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
