/*
 * Records one pushed message: ids for bill, object, operator, message and template, channel and
 * object type strings, a send flag, type codes, the content and date strings. Every field is
 * public as well as having a getter and setter, so any code can change it directly. toString
 * prints all sixteen fields in declaration order.
 */
package com.zx.hwotc.bean;

public class HistoryPushInfosItemBean {
	public String billId;
	public String channelType;
	public String createDate;
	public String expId;
	public String objId;
	public String objType;
	public String objTypeName;
	/**
	 * opId, smsId and templateId are boxed Long, so they may be null while the int fields default
	 * to 0; unboxing a null one into a long throws NullPointerException.
	 */
	public Long opId;
	public String sendDate;
	/**
	 * sendFlag, smsType and srcType are int codes not defined here; smsTypeName and objTypeName
	 * carry labels set separately.
	 */
	public int sendFlag;
	public String smsContent;
	public Long smsId;
	public int smsType;
	public String smsTypeName;
	public int srcType;
	public Long templateId;
	public String getBillId() {
		return billId;
	}
	public String getChannelType() {
		return channelType;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getExpId() {
		return expId;
	}
	public String getObjId() {
		return objId;
	}
	public String getObjType() {
		return objType;
	}
	public String getObjTypeName() {
		return objTypeName;
	}
	public Long getOpId() {
		return opId;
	}
	public String getSendDate() {
		return sendDate;
	}
	public int getSendFlag() {
		return sendFlag;
	}
	public String getSmsContent() {
		return smsContent;
	}
	public Long getSmsId() {
		return smsId;
	}
	public int getSmsType() {
		return smsType;
	}
	public String getSmsTypeName() {
		return smsTypeName;
	}
	public int getSrcType() {
		return srcType;
	}
	public Long getTemplateId() {
		return templateId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setExpId(String expId) {
		this.expId = expId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public void setObjTypeName(String objTypeName) {
		this.objTypeName = objTypeName;
	}
	public void setOpId(Long opId) {
		this.opId = opId;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public void setSendFlag(int sendFlag) {
		this.sendFlag = sendFlag;
	}
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
	public void setSmsId(Long smsId) {
		this.smsId = smsId;
	}
	public void setSmsType(int smsType) {
		this.smsType = smsType;
	}
	public void setSmsTypeName(String smsTypeName) {
		this.smsTypeName = smsTypeName;
	}
	public void setSrcType(int srcType) {
		this.srcType = srcType;
	}
	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}
	/**
	 * Built by string concatenation, so null fields print as null; for example, a bean with only
	 * smsId 5 set shows billId=null and smsId=5. smsContent is printed in full, so long bodies
	 * make long lines.
	 */
	@Override
	public String toString() {
		return "HistoryPushInfosItemBean [billId=" + billId + ", channelType="
				+ channelType + ", createDate=" + createDate + ", expId="
				+ expId + ", objId=" + objId + ", objType=" + objType
				+ ", objTypeName=" + objTypeName + ", opId=" + opId
				+ ", sendDate=" + sendDate + ", sendFlag=" + sendFlag
				+ ", smsContent=" + smsContent + ", smsId=" + smsId
				+ ", smsType=" + smsType + ", smsTypeName=" + smsTypeName
				+ ", srcType=" + srcType + ", templateId=" + templateId + "]";
	}
}
