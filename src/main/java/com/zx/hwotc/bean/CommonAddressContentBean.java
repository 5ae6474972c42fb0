/*
 * One page of address results: paging counters, a hasNext flag and the list of
 * CommonAddressContentItemBean entries. The counters are primitive ints, so values that were never
 * set read as 0.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class CommonAddressContentBean {
	private int count;

	private boolean hasNext;

	/**
	 * The list is stored and returned by reference without copying, and it is null until setItems
	 * is called.
	 */
	private List<CommonAddressContentItemBean> items;

	private int page;

	private int totalNum;

	public int getCount() {
		return count;
	}

	public List<CommonAddressContentItemBean> getItems() {
		return items;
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

	public void setItems(List<CommonAddressContentItemBean> items) {
		this.items = items;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
