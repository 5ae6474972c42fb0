/*
 * Response wrapper whose content is an inner PushInfoBindContentBean holding an info message and a
 * pushRelatId, both as Strings.
 */
package com.zx.hwotc.bean;

public class PushInfoBindBean  extends BaseResponseBean{

    public PushInfoBindContentBean content;

    public PushInfoBindContentBean getContent() {
        return this.content;
    }

    public void setContent(PushInfoBindContentBean content) {
        this.content = content;
    }

    /**
     * This is a non-static inner class tied to an enclosing PushInfoBindBean. Its pushRelatId is a
     * String, whereas RegistContentBean keeps a field of the same name as a long.
     */
    public class PushInfoBindContentBean {

        public String info;
        public String pushRelatId;

        public String getInfo() {
            return this.info;
        }

        public String getPushRelatId() {
            return this.pushRelatId;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setPushRelatId(String pushRelatId) {
            this.pushRelatId = pushRelatId;
        }
    }
}
