/*
 * Holds one received message record with no validation or derived values. Every field is public
 * and also has a plain getter and setter. The primitive fields (opId, sendFlag, smsId, smsType,
 * srcType) read as 0 when never set, while the String fields and the boxed templateId read as
 * null.
 */
package com.zx.hwotc.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization. Every field type
 * here (String, int, long, Long) is itself serializable, so the whole object can be written
 * without extra handling.
 */
public class MessageReceiveItemBean implements Serializable {
    public String billId;

    public String channelType;

    public String createDate;

    public String expId;

    public String objId;

    public String objType;

    public String objTypeName;

    public int opId;

    public String sendDate;

    public int sendFlag;

    public String smsContent;

    public long smsId;

    public int smsType;

    public String smsTypeName;

    public int srcType;

    /**
     * This is a boxed Long rather than a long, so unlike smsId it can hold null. Unboxing it into
     * a long while it is null throws NullPointerException.
     */
    public Long templateId;

    public String getBillId(){
        return this.billId;
    }
    public String getChannelType(){
        return this.channelType;
    }
    public String getCreateDate(){
        return this.createDate;
    }
    public String getExpId(){
        return this.expId;
    }
    public String getObjId(){
        return this.objId;
    }
    public String getObjType(){
        return this.objType;
    }
    public String getObjTypeName(){
        return this.objTypeName;
    }
    public int getOpId(){
        return this.opId;
    }
    public String getSendDate(){
        return this.sendDate;
    }
    public int getSendFlag(){
        return this.sendFlag;
    }
    public String getSmsContent(){
        return this.smsContent;
    }
    public long getSmsId(){
        return this.smsId;
    }
    public int getSmsType(){
        return this.smsType;
    }
    public String getSmsTypeName(){
        return this.smsTypeName;
    }
    public int getSrcType(){
        return this.srcType;
    }
    public Long getTemplateId(){
        return this.templateId;
    }
    public void setBillId(String billId){
        this.billId = billId;
    }
    public void setChannelType(String channelType){
        this.channelType = channelType;
    }
    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }
    public void setExpId(String expId){
        this.expId = expId;
    }
    public void setObjId(String objId){
        this.objId = objId;
    }
    public void setObjType(String objType){
        this.objType = objType;
    }
    public void setObjTypeName(String objTypeName){
        this.objTypeName = objTypeName;
    }
    public void setOpId(int opId){
        this.opId = opId;
    }
    public void setSendDate(String sendDate){
        this.sendDate = sendDate;
    }
    public void setSendFlag(int sendFlag){
        this.sendFlag = sendFlag;
    }
    public void setSmsContent(String smsContent){
        this.smsContent = smsContent;
    }
    /**
     * The setter takes an int, which Java widens to the long field, so it can only store ids from
     * Integer.MIN_VALUE to Integer.MAX_VALUE. A larger value reaches smsId only when the public
     * field is written directly.
     */
    public void setSmsId(int smsId){
        this.smsId = smsId;
    }
    public void setSmsType(int smsType){
        this.smsType = smsType;
    }
    public void setSmsTypeName(String smsTypeName){
        this.smsTypeName = smsTypeName;
    }
    public void setSrcType(int srcType){
        this.srcType = srcType;
    }
    public void setTemplateId(Long templateId){
        this.templateId = templateId;
    }
}
