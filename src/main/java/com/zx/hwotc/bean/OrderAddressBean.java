/*
 * Response wrapper carrying one address result as an inner OrderAddressContentBean with String
 * eand and nand values.
 */
package com.zx.hwotc.bean;

public class OrderAddressBean extends BaseResponseBean{

    public OrderAddressContentBean content;

    public OrderAddressContentBean getContent() {
        return this.content;
    }

    public void setContent(OrderAddressContentBean content) {
        this.content = content;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing OrderAddressBean to be
     * constructed.
     */
    public class OrderAddressContentBean {

        public String eand;
        public String nand;

        public String getEand() {
            return this.eand;
        }

        public String getNand() {
            return this.nand;
        }

        public void setEand(String eand) {
            this.eand = eand;
        }

        public void setNand(String nand) {
            this.nand = nand;
        }
    }
}
