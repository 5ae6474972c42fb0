/*
 * Response wrapper whose content is a PostPhotoBean carrying the flow id and the picture URLs.
 */
package com.zx.hwotc.bean;

public class PhotoBean extends BaseResponseBean {
    public PostPhotoBean content;

    public PostPhotoBean getContent() {
        return this.content;
    }

    public void setContent(PostPhotoBean content) {
        this.content = content;
    }
}
