/*
 * Holds a list of vehicle type items and a row count; items stays null and numRows 0 until set,
 * with no check that they agree.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class IndexActivityContentBean {
	private List<IndexActivityContentItemBean> items;
	private int numRows;
	public List<IndexActivityContentItemBean> getItems() {
		return items;
	}
	public int getNumRows() {
		return numRows;
	}
	public void setItems(List<IndexActivityContentItemBean> items) {
		this.items = items;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
	
}
