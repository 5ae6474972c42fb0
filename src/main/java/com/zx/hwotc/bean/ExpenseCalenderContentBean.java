/*
 * Holds an info string, a list of ExpenseCalenderItem entries and a row count, passed through
 * accessors without checks.
 */
package com.zx.hwotc.bean;

import java.util.ArrayList;

public class ExpenseCalenderContentBean {

	/**
	 * Starts as an empty string, so getInfo returns non-null until setInfo is given null.
	 */
	private String info="";
	private ArrayList<ExpenseCalenderItem> items;
	private int numRows;
	private int count;
	private int totalNum;
	
	
	public String getInfo() {
		return info;
	}
	public ArrayList<ExpenseCalenderItem> getItems() {
		return items;
	}
	public int getNumRows() {
		return numRows;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
	public void setItems(ArrayList<ExpenseCalenderItem> items) {
		this.items = items;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
	
}
