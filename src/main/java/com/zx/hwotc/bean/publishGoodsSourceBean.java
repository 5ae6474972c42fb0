/*
 * Adds a publishGoodsSourceContentBean payload to BaseResponseBean through a content property that
 * stays null until set by the caller.
 */
package com.zx.hwotc.bean;

/**用户提交货源信息bean
 */
public class publishGoodsSourceBean  extends BaseResponseBean {
        private publishGoodsSourceContentBean content;

        public publishGoodsSourceContentBean getContent() {
            return content;
        }

        public void setContent(publishGoodsSourceContentBean content) {
            this.content = content;
        }
    

}
