/*
 * Describes one message: create and send date strings, the text, an id, and a type code with its
 * label. Accessors pass each field through unchanged.
 */
package com.zx.hwotc.bean;

public class MessageContentItemBean {
	private String createDate;
	private String sendDate;
	private String smsContent;
	/**
	 * Unlike the boxed ids in HistoryPushInfosItemBean, smsId is a primitive long, so an unset id
	 * reads as 0 and cannot be null.
	 */
	private long smsId;
	private int smsType;
	private String smsTypeName;
	public String getCreateDate() {
		return createDate;
	}
	public String getSendDate() {
		return sendDate;
	}
	public String getSmsContent() {
		return smsContent;
	}
	public long getSmsId() {
		return smsId;
	}
	public int getSmsType() {
		return smsType;
	}
	public String getSmsTypeName() {
		return smsTypeName;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
	public void setSmsId(long smsId) {
		this.smsId = smsId;
	}
	public void setSmsType(int smsType) {
		this.smsType = smsType;
	}
	public void setSmsTypeName(String smsTypeName) {
		this.smsTypeName = smsTypeName;
	}
	
}
