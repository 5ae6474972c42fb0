/*
 * Extends BaseResponseBean with one page of a bill list. BillContentBean carries the paging
 * counters and the item list, and each BillContentItemBean describes one charge. Both are
 * non-static inner classes, so instances exist only within a BillBean.
 */
package com.zx.hwotc.bean;

import java.util.List;

/**账单列表bean*/
public class BillBean extends BaseResponseBean {

	private BillContentBean content;

	public BillContentBean getContent() {
		return content;
	}

	public void setContent(BillContentBean content) {
		this.content = content;
	}
	
	public class BillContentBean {
		
		/**
		 * count, numRows, page and totalNum are primitive ints, so an unset value reads as 0 and
		 * cannot be told apart from a real zero.
		 */
		private int count;

		/**
		 * countAmount is an int while each item's amount is a String, so summing or checking items
		 * against this total needs the item strings parsed first.
		 */
		private int countAmount;

		/**
		 * isHasNext is the getter for this flag; when it is false, this is the last page.
		 */
		private boolean hasNext;

		/**
		 * The list reference is stored and returned as given, not copied, so changes made through
		 * getItems are visible to every holder of this bean; it may be null if it was never set.
		 */
		private List<BillContentItemBean> items;

		private int numRows;

		private int page;

		private int totalNum;

		public int getCount() {
			return count;
		}

		
		public int getCountAmount() {
			return countAmount;
		}

		public List<BillContentItemBean> getItems() {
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

		public void setCountAmount(int countAmount) {
			this.countAmount = countAmount;
		}

		public void setHasNext(boolean hasNext) {
			this.hasNext = hasNext;
		}

		public void setItems(List<BillContentItemBean> items) {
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

	public class BillContentItemBean {

		/***
		 * 项目名称
		 */
		private String subjectsName;
		/***
		 * 费用类型
		 */
		private String costType;
		private String costTypeName;
		/***
		 * 费用金额
		 */
		private String amount;
		/**
		 * createTime is stored as received, as text, with no date parsing.
		 */
		private String createTime;

		public String getAmount() {
			return amount;
		}

		public String getCostType() {
			return costType;
		}

		public String getCostTypeName() {
			return costTypeName;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getSubjectsName() {
			return subjectsName;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setCostType(String costType) {
			this.costType = costType;
		}

		public void setCostTypeName(String costTypeName) {
			this.costTypeName = costTypeName;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setSubjectsName(String subjectsName) {
			this.subjectsName = subjectsName;
		}
	}
	
}
