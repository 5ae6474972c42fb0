/*
 * Plain mutable holder for a delivery contact: the address text, the contact's name and phone, and
 * the two strings desNandTo and desEandTo. It does no validation, so each field stays null until
 * its setter is called.
 */
package com.zx.hwotc.bean;

public class AddressInfo {
	private String receiveAddr;
	private String linkName;
	private String linkPhone;
	private String desNandTo;
	private String desEandTo;
	public String getDesEandTo() {
		return desEandTo;
	}
	public String getDesNandTo() {
		return desNandTo;
	}
	public String getLinkName() {
		return linkName;
	}
	public String getLinkPhone() {
		return linkPhone;
	}
	public String getReceiveAddr() {
		return receiveAddr;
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
	@Override
	public String toString() {
		// Builds a one-line debug string in field order, so unset fields print as the word null,
		// for example "AddressInfo [receiveAddr=null, linkName=Li, ...]".
		return "AddressInfo [receiveAddr=" + receiveAddr + ", linkName="
				+ linkName + ", linkPhone=" + linkPhone + ", desNandTo="
				+ desNandTo + ", desEandTo=" + desEandTo + "]";
	}
	
	
}
