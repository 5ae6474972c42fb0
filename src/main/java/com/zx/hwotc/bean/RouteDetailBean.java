/*
 * Response for a route's detail, where the outer bean wraps one RouteDetailContentBean. That
 * content carries sender and receiver names and phones, both addresses, four double values, the
 * route id and name, and a list of AddressInfo entries. Nothing is derived, since every accessor
 * passes its value straight through, and content stays null until set.
 */
package com.zx.hwotc.bean;

import java.util.List;

/**
 * 获取路线详细信息
 */
public class RouteDetailBean extends BaseResponseBean {

	private RouteDetailContentBean content;

	public RouteDetailContentBean getContent() {
		return content;
	}

	public void setContent(RouteDetailContentBean content) {
		this.content = content;
	}

	/**
	 * Non-static inner class, so an instance can only exist with an enclosing RouteDetailBean and
	 * is created as outer.new RouteDetailContentBean(); anything that builds one must supply that
	 * outer instance.
	 */
	public class RouteDetailContentBean {

		private String				desUserName;								// 收货人名称

		private String				desUserPhone;								// 收货人电话

		private String				goodsAddrDes;								// 收货人地址

		private String				goodsAddrSrc;								// 货源地

		private String				orrName;									// 路线地名称
		private double	desEand;
		private double	desNand;
		private double	srcEand;
		private double	srcNand;
		private long	orrId;

		/**
		 * The setter stores the given list reference and the getter returns that same reference,
		 * so changes a caller makes through it show up in this bean.
		 */
		private List<AddressInfo>	oftenOtherAddressOut;

		private String				srcUserName;								// 发货人名称

		private String				srcUserPhone;

		public double getDesEand() {
			return desEand;
		}

		public double getDesNand() {
			return desNand;
		}

		public String getDesUserName() {
			return desUserName;
		}

		public String getDesUserPhone() {
			return desUserPhone;
		}

		public String getGoodsAddrDes() {
			return goodsAddrDes;
		}

		public String getGoodsAddrSrc() {
			return goodsAddrSrc;
		}

		public List<AddressInfo> getOftenOtherAddressOut() {
			return oftenOtherAddressOut;
		}

		public long getOrrId() {
			return orrId;
		}

		public String getOrrName() {
			return orrName;
		}

		public double getSrcEand() {
			return srcEand;
		}

		public double getSrcNand() {
			return srcNand;
		}

		public String getSrcUserName() {
			return srcUserName;
		}

		public String getSrcUserPhone() {
			return srcUserPhone;
		}

		public void setDesEand(double desEand) {
			this.desEand = desEand;
		}

		public void setDesNand(double desNand) {
			this.desNand = desNand;
		}

		public void setDesUserName(String desUserName) {
			this.desUserName = desUserName;
		}

		public void setDesUserPhone(String desUserPhone) {
			this.desUserPhone = desUserPhone;
		}

		public void setGoodsAddrDes(String goodsAddrDes) {
			this.goodsAddrDes = goodsAddrDes;
		}

		public void setGoodsAddrSrc(String goodsAddrSrc) {
			this.goodsAddrSrc = goodsAddrSrc;
		}

		public void setOftenOtherAddressOut(List<AddressInfo> oftenOtherAddressOut) {
			this.oftenOtherAddressOut = oftenOtherAddressOut;
		}

		public void setOrrId(long orrId) {
			this.orrId = orrId;
		}

		public void setOrrName(String orrName) {
			this.orrName = orrName;
		}

		public void setSrcEand(double srcEand) {
			this.srcEand = srcEand;
		}

		/**
		 * Overload taking a long; Java widens the value to double on assignment, so both
		 * setSrcEand forms write the same double field.
		 */
		public void setSrcEand(long srcEand) {
			this.srcEand = srcEand;
		}

		public void setSrcNand(double srcNand) {
			this.srcNand = srcNand;
		}

		/**
		 * Same long-to-double widening as the setSrcEand overload; both forms write srcNand.
		 */
		public void setSrcNand(long srcNand) {
			this.srcNand = srcNand;
		}

		public void setSrcUserName(String srcUserName) {
			this.srcUserName = srcUserName;
		}

		public void setSrcUserPhone(String srcUserPhone) {
			this.srcUserPhone = srcUserPhone;
		}

	}

}
