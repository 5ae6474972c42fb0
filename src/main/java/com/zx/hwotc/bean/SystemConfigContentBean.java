/*
 * Holds a list of configuration entries and a numRows count. The two are set independently, so
 * numRows is not kept equal to items.size().
 */
package com.zx.hwotc.bean;

import java.util.List;

public class SystemConfigContentBean {

	private List<UpdateVersionConfigBean> items;

	private int numRows;

	public List<UpdateVersionConfigBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}


	public void setItems(List<UpdateVersionConfigBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}


}
