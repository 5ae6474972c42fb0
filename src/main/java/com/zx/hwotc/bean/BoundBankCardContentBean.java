/*
 * Serializable record of one bank card binding: payee and card details, the account and user ids,
 * the operation sequence, the status code and name, and a third-party bill id. It has no logic;
 * each value passes through its getter and setter unchanged.
 */
package com.zx.hwotc.bean;

import java.io.Serializable;

/**绑定银行卡的接口返回的类--内容*/
public class BoundBankCardContentBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized copies readable after the class is edited, as long
	 * as the field names and types stay compatible; changing a field's type, such as acctId from
	 * long to String, breaks reading older data.
	 */
	private static final long serialVersionUID = 1L;
	private String acctName;//收款人,
	/**
	 * relSeq, acctId and userId are primitive longs and sts is an int, so a value that was never
	 * set reads as 0 rather than null; check for 0 if absence matters.
	 */
	private long relSeq;//操作流水,
	private String provinceName;//开户行省,
	private String acctNo;//银行卡号,
	private String cityName;//开户行市,
	private String identification;//身份证号,
	private long acctId;//账号,
	private String stsName;//状态名称,
	private int sts;//状态,
	/**
	 * idCode and bankId are Strings, unlike acctId and userId, so the two sets of ids cannot be
	 * compared without converting one of them.
	 */
	private String idCode;//绑卡id,
	private String bankName;//所属银行,
	private String stsDate;//操作时间,
	private String bankId;//银行id

	private long userId;//用户id
	private String billId;//第三方账单号
	/**
	 * Static accessor that returns the constant 1L, whichever instance it is called through.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public long getAcctId() {
		return acctId;
	}
	public String getAcctName() {
		return acctName;
	}
	public String getAcctNo() {
		return acctNo;
	}
	public String getBankId() {
		return bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBillId() {
		return billId;
	}
	public String getCityName() {
		return cityName;
	}
	public String getIdCode() {
		return idCode;
	}
	public String getIdentification() {
		return identification;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public long getRelSeq() {
		return relSeq;
	}
	public int getSts() {
		return sts;
	}
	public String getStsDate() {
		return stsDate;
	}
	public String getStsName() {
		return stsName;
	}
	public long getUserId() {
		return userId;
	}
	public void setAcctId(long acctId) {
		this.acctId = acctId;
	}
	public void setAcctName(String acctName) {
		this.acctName = acctName;
	}
	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}
	public void setIdentification(String identification) {
		this.identification = identification;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setRelSeq(long relSeq) {
		this.relSeq = relSeq;
	}
	public void setSts(int sts) {
		this.sts = sts;
	}
	public void setStsDate(String stsDate) {
		this.stsDate = stsDate;
	}
	public void setStsName(String stsName) {
		this.stsName = stsName;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
