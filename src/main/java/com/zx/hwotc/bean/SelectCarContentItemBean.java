/*
 * Flat record for one car-source entry in a listing, with origin and destination each given at
 * province, region and county level. Each level is stored both as an int code and as a display
 * name, alongside route, vehicle, owner and remark data. No method converts between a code and its
 * name; both are kept as received, so they only agree if whoever fills the bean sets them
 * together.
 */
package com.zx.hwotc.bean;

public class SelectCarContentItemBean {

	/**
	 * Kept as one String with no splitting here, so any list structure inside it is left to
	 * whoever reads it.
	 */
	private String	betweenPlace;	// 途经城市

	/**
	 * carSourceId is an int while opId, roadCode and userId are long, so ids moved between these
	 * fields may need casts.
	 */
	private int		carSourceId;	// 车源id

	/**
	 * Kept as a String, so this bean does no date parsing or format check; comparing two values
	 * with String methods compares text, not time.
	 */
	private String	createDate;		// 建立日期

	private int		desCounty;		// 目的地县区

	private String	desCountyName;	// 目的地县区

	private int		desProvince;	// 目的地省

	private String	desProvinceName;	// 目的地省

	private int		desRegion;		// 目的地市

	private String	desRegionName;	// 目的地市

	private String	detPlace;		// 目的地地址信息

	private long	opId;			// 管理员id

	private String	remark;

	private long	roadCode;		// 路线编码

	/**
	 * roadDel, roadType and vehicleCode are stored and returned untouched, with no checks on range
	 * or format.
	 */
	private String	roadDel;

	private int		roadType;

	private int		sourceCounty;	// 出发地县区

	private String	sourceCountyName;	// 出发地县区

	private int		sourceProvince;	// 出发地省

	private String	sourceProvinceName;	// 出发地省

	private int		sourceRegion;	// 出发地市

	private String	sourceRegionName;	// 出发地市

	private long	userId;			// 用户id

	private int		vehicleCode;

	public String getBetweenPlace() {
		return betweenPlace;
	}

	public int getCarSourceId() {
		return carSourceId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public int getDesCounty() {
		return desCounty;
	}

	public String getDesCountyName() {
		return desCountyName;
	}

	public int getDesProvince() {
		return desProvince;
	}

	public String getDesProvinceName() {
		return desProvinceName;
	}

	public int getDesRegion() {
		return desRegion;
	}

	public String getDesRegionName() {
		return desRegionName;
	}

	public String getDetPlace() {
		return detPlace;
	}

	public long getOpId() {
		return opId;
	}

	public String getRemark() {
		return remark;
	}

	public long getRoadCode() {
		return roadCode;
	}

	public String getRoadDel() {
		return roadDel;
	}

	public int getRoadType() {
		return roadType;
	}

	public int getSourceCounty() {
		return sourceCounty;
	}

	public String getSourceCountyName() {
		return sourceCountyName;
	}

	public int getSourceProvince() {
		return sourceProvince;
	}

	public String getSourceProvinceName() {
		return sourceProvinceName;
	}

	public int getSourceRegion() {
		return sourceRegion;
	}

	public String getSourceRegionName() {
		return sourceRegionName;
	}

	public long getUserId() {
		return userId;
	}

	public int getVehicleCode() {
		return vehicleCode;
	}

	public void setBetweenPlace(String betweenPlace) {
		this.betweenPlace = betweenPlace;
	}

	public void setCarSourceId(int carSourceId) {
		this.carSourceId = carSourceId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDesCounty(int desCounty) {
		this.desCounty = desCounty;
	}

	public void setDesCountyName(String desCountyName) {
		this.desCountyName = desCountyName;
	}

	public void setDesProvince(int desProvince) {
		this.desProvince = desProvince;
	}

	public void setDesProvinceName(String desProvinceName) {
		this.desProvinceName = desProvinceName;
	}

	public void setDesRegion(int desRegion) {
		this.desRegion = desRegion;
	}

	public void setDesRegionName(String desRegionName) {
		this.desRegionName = desRegionName;
	}

	public void setDetPlace(String detPlace) {
		this.detPlace = detPlace;
	}

	public void setOpId(long opId) {
		this.opId = opId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRoadCode(long roadCode) {
		this.roadCode = roadCode;
	}

	public void setRoadDel(String roadDel) {
		this.roadDel = roadDel;
	}

	public void setRoadType(int roadType) {
		this.roadType = roadType;
	}

	public void setSourceCounty(int sourceCounty) {
		this.sourceCounty = sourceCounty;
	}

	public void setSourceCountyName(String sourceCountyName) {
		this.sourceCountyName = sourceCountyName;
	}

	public void setSourceProvince(int sourceProvince) {
		this.sourceProvince = sourceProvince;
	}

	public void setSourceProvinceName(String sourceProvinceName) {
		this.sourceProvinceName = sourceProvinceName;
	}

	public void setSourceRegion(int sourceRegion) {
		this.sourceRegion = sourceRegion;
	}

	public void setSourceRegionName(String sourceRegionName) {
		this.sourceRegionName = sourceRegionName;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setVehicleCode(int vehicleCode) {
		this.vehicleCode = vehicleCode;
	}
}
