/*
 * Describes one page of coupons: paging figures plus a list of items, each with a name, price,
 * type, status and several date strings. Getters and setters pass values through with no checks,
 * so items may be null and the paging numbers need not agree with one another. The nested item
 * type is a non-static inner class, so an instance can only be made with new from an existing
 * CoupouContentBean.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class CoupouContentBean {
	/**
	 * count, numRows, page and totalNum default to 0 and hasNext to false until set.
	 */
	private int count;
	private boolean hasNext;
	private List<CoupouContentItemBean> items;
	private int numRows;
	private int page;
	private int totalNum;
	
	public int getCount() {
		return count;
	}
	public List<CoupouContentItemBean> getItems() {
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
	public void setItems(List<CoupouContentItemBean> items) {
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

	public class CoupouContentItemBean{
		private String couponName;
		/**
		 * Held as a double, so adding prices can pick up binary rounding error; for example, 0.1 +
		 * 0.2 gives 0.30000000000000004.
		 */
		private double couponPrice;
		/**
		 * couponType and status are bare int codes whose labels travel separately in
		 * couponTypeName and statusName; nothing here keeps each code and label in step.
		 */
		private int couponType;
		private String couponTypeName;
		/**
		 * Dates are kept as unparsed strings, so no format is enforced and comparing them needs
		 * parsing first.
		 */
		private String createDate;
		private String endDate;
		private String ruleDes;
		private int status;
		private String statusName;
		private String vaildDate;
		
		public String getCouponName() {
			return couponName;
		}
		public double getCouponPrice() {
			return couponPrice;
		}
		public int getCouponType() {
			return couponType;
		}
		public String getCouponTypeName() {
			return couponTypeName;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getEndDate() {
			return endDate;
		}
		public String getRuleDes() {
			return ruleDes;
		}
		public int getStatus() {
			return status;
		}
		public String getStatusName() {
			return statusName;
		}
		public String getVaildDate() {
			return vaildDate;
		}
		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}
		public void setCouponPrice(double couponPrice) {
			this.couponPrice = couponPrice;
		}
		public void setCouponType(int couponType) {
			this.couponType = couponType;
		}
		public void setCouponTypeName(String couponTypeName) {
			this.couponTypeName = couponTypeName;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
		public void setRuleDes(String ruleDes) {
			this.ruleDes = ruleDes;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setStatusName(String statusName) {
			this.statusName = statusName;
		}
		public void setVaildDate(String vaildDate) {
			this.vaildDate = vaildDate;
		}
	}
}
