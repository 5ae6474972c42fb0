/*
 * List of dictionary entries plus numRows; numRows is stored separately and is not derived from
 * the list length.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class SystemStaticContentBean {

	private List<SystemStaticInfo>	items;

	private int						numRows;

	public List<SystemStaticInfo> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<SystemStaticInfo> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}

}
