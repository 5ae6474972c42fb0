/*
 * Describes one account entry: an account id, two amount strings, cost type code and label,
 * subject name, creation time, a title date string and a type code. Every accessor passes its
 * field through unchanged, with no parsing or checks.
 */
package com.zx.hwotc.bean;

public class ExpenseCalenderItem {

	
	private long accountId;
	/**
	 * Both amounts are text, so arithmetic needs parsing first, and a non-numeric value fails only
	 * at that point.
	 */
	private String amount;
	/**
	 * costType and type are bare int codes defaulting to 0; costTypeName carries a label that
	 * nothing keeps in step with the code.
	 */
	private int costType;
	private String costTypeName;
	private String createTime;
	private String currentAmount;
	private String subjectsName;
	private String titleDateString;
	private int type;
	
	public long getAccountId() {
		return accountId;
	}
	public String getAmount() {
		return amount;
	}
	public int getCostType() {
		return costType;
	}
	public String getCostTypeName() {
		return costTypeName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCurrentAmount() {
		return currentAmount;
	}
	public String getSubjectsName() {
		return subjectsName;
	}
	public String getTitleDateString() {
		return titleDateString;
	}
	public int getType() {
		return type;
	}
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCostType(int costType) {
		this.costType = costType;
	}
	public void setCostTypeName(String costTypeName) {
		this.costTypeName = costTypeName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCurrentAmount(String currentAmount) {
		this.currentAmount = currentAmount;
	}
	public void setSubjectsName(String subjectsName) {
		this.subjectsName = subjectsName;
	}
	public void setTitleDateString(String titleDateString) {
		this.titleDateString = titleDateString;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
