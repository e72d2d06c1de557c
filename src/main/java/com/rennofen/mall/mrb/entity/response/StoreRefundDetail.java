/*
 * Holds the details of one refund record for a store: member, order, reservation, service and fee
 * fields, each with a plain getter and setter and no logic. Nothing here derives one field from
 * another, so a value such as totalFee is whatever was set, not a sum of the other fee fields.
 * Amounts are split between doubles and text, which matters to any code that adds or compares
 * them.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * Serializable, and every field is a String or a primitive, so Java serialization of an instance
 * needs no other serializable types.
 */
public class StoreRefundDetail implements Serializable {

    private String beauticianName;
    /**
     * Money values of type double default to 0.0 when unset. They keep binary floating-point
     * rounding, so sums of them can differ slightly from exact decimal totals.
     */
    private double brokeragePrice;
    private String createTime;
    private String imChatCode;
    /**
     * A single String, not a list. If it carries several image references, splitting them is left
     * to the reader.
     */
    private String imageUrls;
    private String memberId;
    private String memberName;
    private String memberPhone;
    private String memberUid;
    /**
     * Primitive int that defaults to 0, so an unset count cannot be told apart from a real zero.
     */
    private int num;
    private String orderNo;
    private double orderPrice;
    private String orderTime;
    private double otherFee;
    private String refundDescr;
    /**
     * Text, while orderPrice and the fee fields are doubles. It must be parsed before any
     * arithmetic with them, and a null or non-numeric value will fail that parse.
     */
    private String refundPrice;
    private String refundReason;
    private String reservationNo;
    private String reservationTime;
    /**
     * Type and state are bare int codes with no constants or range checks here; any value set is
     * kept.
     */
    private int reservationType;
    private String serviceImage;
    private String serviceName;
    /**
     * Also text, like refundPrice, so it needs the same parsing before it can be combined with the
     * double amounts.
     */
    private String servicePrice;
    private String serviceTimeStr;
    private int state;
    private double storeFee;
    private double storeProfit;
    /**
     * Stored on its own; nothing checks it against storeFee, otherFee or brokeragePrice.
     */
    private double totalFee;
    private String verifyDescr;

    public String getBeauticianName() {
        return beauticianName;
    }

    public double getBrokeragePrice() {
        return brokeragePrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImChatCode() {
        return imChatCode;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getMemberUid() {
        return memberUid;
    }

    public int getNum() {
        return num;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public double getOtherFee() {
        return otherFee;
    }

    public String getRefundDescr() {
        return refundDescr;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public int getReservationType() {
        return reservationType;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getServiceTimeStr() {
        return serviceTimeStr;
    }

    public int getState() {
        return state;
    }

    public double getStoreFee() {
        return storeFee;
    }

    public double getStoreProfit() {
        return storeProfit;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public String getVerifyDescr() {
        return verifyDescr;
    }

    public void setBeauticianName(String beauticianName) {
        this.beauticianName = beauticianName;
    }

    public void setBrokeragePrice(double brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImChatCode(String imChatCode) {
        this.imChatCode = imChatCode;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setMemberUid(String memberUid) {
        this.memberUid = memberUid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOtherFee(double otherFee) {
        this.otherFee = otherFee;
    }

    public void setRefundDescr(String refundDescr) {
        this.refundDescr = refundDescr;
    }

    /**
     * Accepts any string, including null or empty, without validation.
     */
    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public void setReservationType(int reservationType) {
        this.reservationType = reservationType;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServiceTimeStr(String serviceTimeStr) {
        this.serviceTimeStr = serviceTimeStr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreFee(double storeFee) {
        this.storeFee = storeFee;
    }

    public void setStoreProfit(double storeProfit) {
        this.storeProfit = storeProfit;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setVerifyDescr(String verifyDescr) {
        this.verifyDescr = verifyDescr;
    }
}
