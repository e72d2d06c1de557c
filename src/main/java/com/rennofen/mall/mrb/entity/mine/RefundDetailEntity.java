/*
 * Serializable holder for one refund record, with refund, order and reservation numbers,
 * timestamps kept as Strings, member and service details, operator, review notes and money
 * amounts. Each amount is stored as a float and written by a float setter. Its getter, however,
 * passes the value through StringUtil.getPrice2Format and returns a String, so what is read back
 * is text and not the number that was set. Every other getter returns its field unchanged.
 * StringUtil is used only by these seven amount getters.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class RefundDetailEntity implements Serializable {
    private String refundNo;
    private String orderNo;
    private String createTime;
    private String reservationNo;
    private int reservationType;
    private String reservationTime;
    private String reservationCompleteTime;
    private String cancelTime;
    /**
     * Kept as a raw long and returned unchanged, unlike the time fields around it, which are held
     * as Strings.
     */
    private long autoRefundTimeMillis;
    private int state;
    private String memberPhone;
    private String serviceTimeStr;
    private String beauticianName;
    private int cardType;
    private int subjectType;
    private String serviceName;
    private String operatorCode;
    private String operatorName;
    /**
     * Amounts are float, holding about seven significant digits. For example, 19.9f is stored as
     * roughly 19.8999996, and only the formatting getter turns it back into text.
     */
    private float orderPrice; //付款订单的金额（本平台，不含积分）
    private float salePrice;  //可退款（总价-活动价格）
    private float otherFee;
    /**
     * No amount here is computed from another; totalFee is whatever setTotalFee last received, not
     * a sum of the other fees.
     */
    private float totalFee;
    private String refundReason;
    private String refundDescr;
    private float refundPrice;
    private String updateTime;
    private String verifyDescr;
    private String verifyTime;
    private String refundNotifyTime;
    private String imageUrls;
    private String memberName;
    private String memberId;
    private String memberAvatarUrl;
    private String imChatCode;
    private float brokeragePrice;
    private String orderTime;
    /**
     * A float like the other amounts, so its getter also returns formatted text instead of a
     * number.
     */
    private float storeProfit;
    private String serviceImage;
    private int num;
    /**
     * Unlike the float amounts, this is stored as text and returned as given, with no call to the
     * formatter.
     */
    private String servicePrice;


    /**
     * Reads 0 until setAutoRefundTimeMillis runs; the class does no time arithmetic on it.
     */
    public long getAutoRefundTimeMillis() {
        return autoRefundTimeMillis;
    }

    public String getBeauticianName() {
        return beauticianName;
    }

    /**
     * Returns a String while setBrokeragePrice takes a float, so getter and setter do not form one
     * typed property. Code that reads a value and writes it back must parse the text into a float
     * first.
     */
    public String getBrokeragePrice() {
        return StringUtil.getPrice2Format(brokeragePrice);
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public int getCardType() {
        return cardType;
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

    public String getMemberAvatarUrl() {
        return memberAvatarUrl;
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

    public int getNum() {
        return num;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Formatted anew on each call from the current float, so a later setOrderPrice call changes
     * what this returns.
     */
    public String getOrderPrice() {
        return StringUtil.getPrice2Format(orderPrice);
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOtherFee() {
        return StringUtil.getPrice2Format(otherFee);
    }

    public String getRefundDescr() {
        return refundDescr;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public String getRefundNotifyTime() {
        return refundNotifyTime;
    }

    /**
     * A refund price that was never set holds 0.0f, and it is that zero which gets formatted and
     * returned.
     */
    public String getRefundPrice() {
        return StringUtil.getPrice2Format(refundPrice);
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getReservationCompleteTime() {
        return reservationCompleteTime;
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

    /**
     * Reads salePrice, not servicePrice; the two are separate fields and the class does not link
     * them.
     */
    public String getSalePrice() {
        return StringUtil.getPrice2Format(salePrice);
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

    /**
     * Same conversion as the other amount getters, applied to the stored float each time it is
     * read.
     */
    public String getStoreProfit() {
        return StringUtil.getPrice2Format(storeProfit);
    }

    public int getSubjectType() {
        return subjectType;
    }

    /**
     * Formats only the stored totalFee; it does not add orderPrice, otherFee or any other field.
     */
    public String getTotalFee() {
        return StringUtil.getPrice2Format(totalFee);
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVerifyDescr() {
        return verifyDescr;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setAutoRefundTimeMillis(long autoRefundTimeMillis) {
        this.autoRefundTimeMillis = autoRefundTimeMillis;
    }

    public void setBeauticianName(String beauticianName) {
        this.beauticianName = beauticianName;
    }

    /**
     * Stores the raw float; any formatting is done later, in getBrokeragePrice.
     */
    public void setBrokeragePrice(float brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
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

    public void setMemberAvatarUrl(String memberAvatarUrl) {
        this.memberAvatarUrl = memberAvatarUrl;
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

    public void setNum(int num) {
        this.num = num;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOtherFee(float otherFee) {
        this.otherFee = otherFee;
    }

    public void setRefundDescr(String refundDescr) {
        this.refundDescr = refundDescr;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setRefundNotifyTime(String refundNotifyTime) {
        this.refundNotifyTime = refundNotifyTime;
    }

    public void setRefundPrice(float refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setReservationCompleteTime(String reservationCompleteTime) {
        this.reservationCompleteTime = reservationCompleteTime;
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

    /**
     * The float given here is what getSalePrice later formats, so a value with more decimals than
     * the formatter shows still sits unrounded in the field.
     */
    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Takes text directly, so no formatting is applied to this value on the way in or out.
     */
    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServiceTimeStr(String serviceTimeStr) {
        this.serviceTimeStr = serviceTimeStr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreProfit(float storeProfit) {
        this.storeProfit = storeProfit;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVerifyDescr(String verifyDescr) {
        this.verifyDescr = verifyDescr;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
