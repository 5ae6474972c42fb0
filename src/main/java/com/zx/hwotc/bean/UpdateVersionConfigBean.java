/*
 * One configuration entry with an id, name, remark, value and an int cfgSystem;
 * SystemConfigContentBean holds its items as this type.
 */
package com.zx.hwotc.bean;

public class UpdateVersionConfigBean{

	private long	cfgId;		// 配置id
	private String	cfgName;	// 配置名称

	private String	cfgRemark;	// 配置描述

	private int		cfgSystem;
	private String	cfgValue;	// 配置信息
	public long getCfgId() {
		return cfgId;
	}
	public String getCfgName() {
		return cfgName;
	}
	public String getCfgRemark() {
		return cfgRemark;
	}
	public int getCfgSystem() {
		return cfgSystem;
	}
	public String getCfgValue() {
		return cfgValue;
	}
	public void setCfgId(long cfgId) {
		this.cfgId = cfgId;
	}
	public void setCfgName(String cfgName) {
		this.cfgName = cfgName;
	}
	public void setCfgRemark(String cfgRemark) {
		this.cfgRemark = cfgRemark;
	}
	public void setCfgSystem(int cfgSystem) {
		this.cfgSystem = cfgSystem;
	}
	public void setCfgValue(String cfgValue) {
		this.cfgValue = cfgValue;
	}
	/**
	 * Builds a one-line debug string listing cfgValue, cfgName, cfgRemark, cfgSystem and cfgId in
	 * that order; a null String field prints as "null".
	 */
	@Override
	public String toString() {
		return "UpdateVersionContentBean [cfgValue=" + cfgValue + ", cfgName=" + cfgName + ", cfgRemark=" + cfgRemark
				+ ", cfgSystem=" + cfgSystem + ", cfgId=" + cfgId + "]";
	}
	


}
