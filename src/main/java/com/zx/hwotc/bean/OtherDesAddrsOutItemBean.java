/*
 * One extra destination of an order, as held in MyOrderListItemBean.otherDesAddrsOut. It carries a
 * receiving address, a contact name and phone, and its desEandTo/desNandTo values.
 */
package com.zx.hwotc.bean;

public class OtherDesAddrsOutItemBean {
    /**
     * desEandTo and desNandTo are Strings, so they need parsing and a null check before any
     * numeric use.
     */
    public String desEandTo;
    public String desNandTo;
    public String linkName;
    public String linkPhone;
    public String receiveAddr;

    public String getDesEandTo() {
        return this.desEandTo;
    }

    public String getDesNandTo() {
        return this.desNandTo;
    }

    public String getLinkName() {
        return this.linkName;
    }

    public String getLinkPhone() {
        return this.linkPhone;
    }

    public String getReceiveAddr() {
        return this.receiveAddr;
    }

    public void setDesEandTo(String desEandTo) {
        this.desEandTo = desEandTo;
    }

    public void setDesNandTo(String desNandTo) {
        this.desNandTo = desNandTo;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }
}
