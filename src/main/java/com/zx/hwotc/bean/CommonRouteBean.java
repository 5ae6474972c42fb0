/*
 * Holds a response that carries, under content, one page of a list of items, each with a numeric
 * id, a name, a count and an address string. Nothing is computed: each getter returns its field as
 * stored and each setter overwrites it, so content and items stay null until set. Both nested
 * types are non-static inner classes, so creating one with new needs an existing CommonRouteBean
 * as the enclosing instance.
 */
package com.zx.hwotc.bean;

import java.io.Serializable;
import java.util.List;

public class CommonRouteBean extends BaseResponseBean{
	private CommonRouteContentBean content;

	public CommonRouteContentBean getContent() {
		return content;
	}

	public void setContent(CommonRouteContentBean content) {
		this.content = content;
	}
	
	/**
	 * Paging figures for one page; nothing checks that count, numRows, page, totalNum and hasNext
	 * agree, so they hold whatever was last set.
	 */
	public class CommonRouteContentBean{
		private int count;
		private boolean hasNext;
		private List<CommonRouteContentItemBean> items;
		private int numRows;
		private int page;
		private int totalNum;
		
		public int getCount() {
			return count;
		}
		public List<CommonRouteContentItemBean> getItems() {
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
		public void setItems(List<CommonRouteContentItemBean> items) {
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
	
	/**
	 * Serializable with serialVersionUID fixed at 1, so an earlier serialized form is only
	 * accepted while the fields stay compatible.
	 */
	public class CommonRouteContentItemBean implements Serializable{
		private static final long serialVersionUID = 1L;
		private int desNum;
		private String goodsAddrSrc;
		private long orrId;
		private String orrName;
		public int getDesNum() {
			return desNum;
		}
		public String getGoodsAddrSrc() {
			return goodsAddrSrc;
		}
		public long getOrrId() {
			return orrId;
		}
		public String getOrrName() {
			return orrName;
		}
		public void setDesNum(int desNum) {
			this.desNum = desNum;
		}
		public void setGoodsAddrSrc(String goodsAddrSrc) {
			this.goodsAddrSrc = goodsAddrSrc;
		}
		public void setOrrId(long orrId) {
			this.orrId = orrId;
		}
		public void setOrrName(String orrName) {
			this.orrName = orrName;
		}
	}
}
