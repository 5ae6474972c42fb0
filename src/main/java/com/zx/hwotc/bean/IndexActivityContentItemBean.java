/*
 * Describes one vehicle type: id, name, load and area strings, three picture strings, and a start
 * distance with a start price and a per-km price. Accessors pass each field through with no
 * checks.
 */
package com.zx.hwotc.bean;

public class IndexActivityContentItemBean {
	
	private String carLoad;
	private long carTypeId;
	private String carTypeName;
	/**
	 * The three picture strings are independent fields; none is derived from another.
	 */
	private String carTypePic;
	private String carTypePicUrl;
	private String carTypePicUrlXm;
	/**
	 * kmPrice and startPrice are whole-number longs while startKm is a float, so a fare computed
	 * from them mixes integer and floating arithmetic; no unit is stated here.
	 */
	private long kmPrice;
	private String square;
	private float startKm;
	private long startPrice;
	public String getCarLoad() {
		return carLoad;
	}
	public long getCarTypeId() {
		return carTypeId;
	}
	public String getCarTypeName() {
		return carTypeName;
	}
	public String getCarTypePic() {
		return carTypePic;
	}
	public String getCarTypePicUrl() {
		return carTypePicUrl;
	}
	public String getCarTypePicUrlXm() {
		return carTypePicUrlXm;
	}
	public long getKmPrice() {
		return kmPrice;
	}
	public String getSquare() {
		return square;
	}
	public float getStartKm() {
		return startKm;
	}
	public long getStartPrice() {
		return startPrice;
	}
	public void setCarLoad(String carLoad) {
		this.carLoad = carLoad;
	}
	public void setCarTypeId(long carTypeId) {
		this.carTypeId = carTypeId;
	}
	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}
	public void setCarTypePic(String carTypePic) {
		this.carTypePic = carTypePic;
	}
	public void setCarTypePicUrl(String carTypePicUrl) {
		this.carTypePicUrl = carTypePicUrl;
	}
	public void setCarTypePicUrlXm(String carTypePicUrlXm) {
		this.carTypePicUrlXm = carTypePicUrlXm;
	}
	public void setKmPrice(long kmPrice) {
		this.kmPrice = kmPrice;
	}
	public void setSquare(String square) {
		this.square = square;
	}
	public void setStartKm(float startKm) {
		this.startKm = startKm;
	}
	public void setStartPrice(long startPrice) {
		this.startPrice = startPrice;
	}
	
}
