/*
 * Plain data holder for an operator account record: login account, password, names, owning user
 * ids, type, state and lock counters. No method computes anything; each getter returns its field
 * and each setter overwrites it. A value read back is therefore exactly the last one set, or the
 * Java default (null or 0) if it was never set.
 */
package com.zx.hwotc.bean;

public class RegistOperatorBean {

	private String billId;
	private String createDate;
	/**
	 * Declared as int while userId and operatorId are long, so copying a user id into this field
	 * needs an explicit narrowing cast.
	 */
	private int fatherUserId;
	/**
	 * No setter checks ranges, so the meaning and allowed values of lockFlag, state, tryTimes and
	 * userType rest entirely with the code that fills the bean.
	 */
	private int lockFlag;
	private String loginAcct;
	private long opId;
	private long operatorId;
	private String operatorName;
	private String password;
	private String remark;
	private int state;
	private int tryTimes;
	private long userId;
	private int userType;
	private String userTypeName;
	
	public String getBillId() {
		return billId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public int getFatherUserId() {
		return fatherUserId;
	}
	public int getLockFlag() {
		return lockFlag;
	}
	public String getLoginAcct() {
		return loginAcct;
	}
	public long getOpId() {
		return opId;
	}
	public long getOperatorId() {
		return operatorId;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public String getPassword() {
		return password;
	}
	public String getRemark() {
		return remark;
	}
	public int getState() {
		return state;
	}
	public int getTryTimes() {
		return tryTimes;
	}
	public long getUserId() {
		return userId;
	}
	public int getUserType() {
		return userType;
	}
	public String getUserTypeName() {
		return userTypeName;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setFatherUserId(int fatherUserId) {
		this.fatherUserId = fatherUserId;
	}
	public void setLockFlag(int lockFlag) {
		this.lockFlag = lockFlag;
	}
	public void setLoginAcct(String loginAcct) {
		this.loginAcct = loginAcct;
	}
	public void setOpId(long opId) {
		this.opId = opId;
	}
	public void setOperatorId(long operatorId) {
		this.operatorId = operatorId;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTryTimes(int tryTimes) {
		this.tryTimes = tryTimes;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}
	
	
}
