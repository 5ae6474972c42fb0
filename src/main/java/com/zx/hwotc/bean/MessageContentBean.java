/*
 * Describes one page of messages: a list of MessageContentItemBean items with count, row, page and
 * total figures and a hasNext flag. Accessors only pass values through, so items may be null and
 * the figures need not agree.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class MessageContentBean {
	private int count;
	/**
	 * Defaults to false, so a page that never had it set reads as the last page.
	 */
	private boolean hasNext;
	private List<MessageContentItemBean> items;
	private int numRows;
	private int page;
	private int totalNum;
	
	public int getCount() {
		return count;
	}
	public List<MessageContentItemBean> getItems() {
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
	public void setItems(List<MessageContentItemBean> items) {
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
