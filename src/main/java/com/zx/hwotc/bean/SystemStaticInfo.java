/*
 * One dictionary entry: name, value and description as Strings plus an int sortId. The bean sorts
 * nothing; sortId is only stored, so any ordering by it is up to whoever reads the list.
 */
package com.zx.hwotc.bean;

/**
 * 系统数据字典中的内容
 *
 */
public class SystemStaticInfo {

	private String	codeDesc;

	private String	codeName;

	private String	codeValue;

	private int		sortId;

	public String getCodeDesc() {
		return codeDesc;
	}

	public String getCodeName() {
		return codeName;
	}

	public String getCodeValue() {
		return codeValue;
	}

	public int getSortId() {
		return sortId;
	}

	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

}
