/*
 * Describes one order: its state, amount, car and driver, publisher, source and destination
 * contacts with their eand/nand pairs, goods details, timing, and any extra destinations in
 * otherDesAddrsOut. Most fields are public and mirrored by a getter and setter, so an item can be
 * filled either by field access or through setters. payState and payWay are the only private
 * fields. isShowDetail is the one field with an explicit initial value, and its accessors use the
 * isShowDetail()/setShowDetail form instead of get/set.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class MyOrderListItemBean {
    /**
     * Explicitly false, the same as Java's boolean default, so every new item starts with this
     * flag off until setShowDetail(true) is called.
     */
    public boolean isShowDetail = false;
    /**
     * carDriverId, carTypeId, pubUserId and orderId are long primitives, so an id that was never
     * set reads as 0 rather than null. Code that must tell "not set" from a real id cannot rely on
     * these fields alone.
     */
    public long carDriverId;
    public String carDriverName;
    public String carDriverPhone;
    public long carTypeId;
    public String carTypeName;
    public String carTypeUrlXm;
    public String createDate;
    /**
     * The source and destination eand/nand values are Strings, not numbers. Any arithmetic on them
     * needs parsing first, and that parsing must cope with null when a value was never set.
     */
    public String desEand;
    public String desNand;
    public String desUserName;
    public String desUserPhone;
    /**
     * distanceN is also a String and is passed through as text, with no validation or conversion
     * here.
     */
    public String distanceN;
    /**
     * endSec is a long while endTime is a String. Nothing in this class keeps the two consistent,
     * so setting one does not update the other.
     */
    public long endSec;
    public String endTime;
    public String goodsAddrDes;
    public String goodsAddrSrc;
    public String goodsDesc;
    public String loadTime;
    /**
     * orderAmount is a whole-number long and is stored exactly as given.
     */
    public long orderAmount;
    public long orderId;
    /**
     * orderState is the numeric state and orderStateName is its text. They are set independently,
     * and nothing here derives one from the other.
     */
    public int orderState;
    public String orderStateName;
    /**
     * Can be null when no extra destinations were set, so callers iterating over it need a null
     * check first.
     */
    public List<OtherDesAddrsOutItemBean> otherDesAddrsOut;
    public String otherReq;
    /**
     * payState and payWay are private, unlike the neighbouring fields, so outside code reaches
     * them only through getPayState/setPayState and getPayWay/setPayWay.
     */
    private int payState;
    private int payWay;
    public String plateNumber;
    public long pubUserId;
    public String pubUserName;
    public String pubUserPhone;
    public String region;
    public String srcEand;
    public String srcNand;
    public String srcUserName;
    public String srcUserPhone;

    public long getCarDriverId() {
        return this.carDriverId;
    }

    public String getCarDriverName() {
        return this.carDriverName;
    }

    public String getCarDriverPhone() {
        return this.carDriverPhone;
    }

    public long getCarTypeId() {
        return this.carTypeId;
    }

    public String getCarTypeName() {
        return this.carTypeName;
    }

    public String getCarTypeUrlXm() {
        return this.carTypeUrlXm;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDesEand() {
        return this.desEand;
    }

    public String getDesNand() {
        return this.desNand;
    }

    public String getDesUserName() {
        return this.desUserName;
    }

    public String getDesUserPhone() {
        return this.desUserPhone;
    }

    public String getDistanceN() {
        return this.distanceN;
    }

    public long getEndSec() {
        return this.endSec;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getGoodsAddrDes() {
        return this.goodsAddrDes;
    }

    public String getGoodsAddrSrc() {
        return this.goodsAddrSrc;
    }

    public String getGoodsDesc() {
        return this.goodsDesc;
    }

    public String getLoadTime() {
        return this.loadTime;
    }

    public long getOrderAmount() {
        return this.orderAmount;
    }

    public long getOrderId() {
        return this.orderId;
    }

    public int getOrderState() {
        return this.orderState;
    }

    public String getOrderStateName() {
        return this.orderStateName;
    }

    public List<OtherDesAddrsOutItemBean> getOtherDesAddrsOut() {
        return this.otherDesAddrsOut;
    }

    public String getOtherReq() {
        return this.otherReq;
    }

    public int getPayState() {
        return this.payState;
    }

    public int getPayWay() {
        return this.payWay;
    }

    public String getPlateNumber() {
        return this.plateNumber;
    }

    public long getPubUserId() {
        return this.pubUserId;
    }

    public String getPubUserName() {
        return this.pubUserName;
    }

    public String getPubUserPhone() {
        return this.pubUserPhone;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSrcEand() {
        return this.srcEand;
    }

    public String getSrcNand() {
        return this.srcNand;
    }

    public String getSrcUserName() {
        return this.srcUserName;
    }

    public String getSrcUserPhone() {
        return this.srcUserPhone;
    }

    /**
     * This accessor pair follows the boolean bean pattern, so bean tools see a property named
     * showDetail even though the field itself is named isShowDetail.
     */
    public boolean isShowDetail() {
        return this.isShowDetail;
    }

    public void setCarDriverId(long carDriverId) {
        this.carDriverId = carDriverId;
    }

    public void setCarDriverName(String carDriverName) {
        this.carDriverName = carDriverName;
    }

    public void setCarDriverPhone(String carDriverPhone) {
        this.carDriverPhone = carDriverPhone;
    }

    public void setCarTypeId(long carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setCarTypeUrlXm(String carTypeUrlXm) {
        this.carTypeUrlXm = carTypeUrlXm;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDesEand(String desEand) {
        this.desEand = desEand;
    }

    public void setDesNand(String desNand) {
        this.desNand = desNand;
    }

    public void setDesUserName(String desUserName) {
        this.desUserName = desUserName;
    }

    public void setDesUserPhone(String desUserPhone) {
        this.desUserPhone = desUserPhone;
    }

    public void setDistanceN(String distanceN) {
        this.distanceN = distanceN;
    }

    public void setEndSec(long endSec) {
        this.endSec = endSec;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsAddrDes(String goodsAddrDes) {
        this.goodsAddrDes = goodsAddrDes;
    }

    public void setGoodsAddrSrc(String goodsAddrSrc) {
        this.goodsAddrSrc = goodsAddrSrc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public void setOrderAmount(long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrderStateName(String orderStateName) {
        this.orderStateName = orderStateName;
    }

    /**
     * Stores the list reference as passed, without copying it, so later changes to the caller's
     * list show through here. Passing null clears the extra destinations.
     */
    public void setOtherDesAddrsOut(List<OtherDesAddrsOutItemBean> otherDesAddrsOut) {
        this.otherDesAddrsOut = otherDesAddrsOut;
    }

    public void setOtherReq(String otherReq) {
        this.otherReq = otherReq;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPubUserId(long pubUserId) {
        this.pubUserId = pubUserId;
    }

    public void setPubUserName(String pubUserName) {
        this.pubUserName = pubUserName;
    }

    public void setPubUserPhone(String pubUserPhone) {
        this.pubUserPhone = pubUserPhone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setShowDetail(boolean isShowDetail) {
        this.isShowDetail = isShowDetail;
    }

    public void setSrcEand(String srcEand) {
        this.srcEand = srcEand;
    }

    public void setSrcNand(String srcNand) {
        this.srcNand = srcNand;
    }

    public void setSrcUserName(String srcUserName) {
        this.srcUserName = srcUserName;
    }

    public void setSrcUserPhone(String srcUserPhone) {
        this.srcUserPhone = srcUserPhone;
    }
}
