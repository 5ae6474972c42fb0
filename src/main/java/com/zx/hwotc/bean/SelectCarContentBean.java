/*
 * One page of a car-source listing: the paging figures plus the list of items. Nothing here
 * relates the numbers to each other. hasNext is stored as given rather than computed from page,
 * numRows and totalNum, so callers read the flag instead of working it out.
 */
package com.zx.hwotc.bean;

import java.util.List;

/**
 * 车源信息
 */
public class SelectCarContentBean {

	private int							count;										// 分页总数据

	private boolean						hasNext;									// 是否还有下一页

	/**
	 * Nothing initializes this list, so it is null until setItems is called.
	 */
	private List<SelectCarContentItemBean> items;												// 返回车源列表

	private int							numRows;									// 每页多少数据

	private int							page;										// 第几页

	private int							totalNum;									// 总数据

	public int getCount() {
		return count;
	}

	public List<SelectCarContentItemBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public int getPage() {
		return page;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public void setItems(List<SelectCarContentItemBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
