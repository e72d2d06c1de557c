/*
 * Carries the data for a single refund request as a serializable bean. It covers the order and
 * service being refunded, the member, beautician and store involved, the prices and profit split,
 * the review outcome and the timestamps. Values enter through setters and leave through getters
 * with no required call order. Fields never set keep Java defaults: 0, 0.0 or null. Most getters
 * return the stored value as is. Three differ: the avatar URL and operator name turn null into an
 * empty string, and the refund price is returned as a formatted string built by StringUtil.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized before the change can no
 * longer be read back.
 */
public class RefundEntity implements Serializable {

    private int id;
    private String brandCode;
    private String orderNo;
    /**
     * The refund state is a bare int, and this class defines no constants for its values. Any
     * meaning comes from the code that sets and reads it.
     */
    private int state;
    private int orderItemId;
    /**
     * The item count is an int here, while refundNum further down is kept as a String. The two are
     * stored independently and nothing here keeps them in agreement.
     */
    private int num;
    private int serviceId;
    private String serviceImage;
    private String serviceName;
    /**
     * servicePrice and the three profit fields are ints, while orderPrice, brokeragePrice and
     * refundPrice are doubles. The class does no conversion or rounding between these two kinds of
     * amount.
     */
    private int servicePrice;
    private int isDelete;
    private String imChatCode;
    private int cardType;
    private int labelType;
    private String memberName;
    private String memberPhone;
    private int beauticianType;
    /**
     * All time fields except autoRefundTimeMillis are plain Strings. Nothing here parses or
     * validates them, so they keep whatever text the setter received.
     */
    private String createTime;
    private String updateTime;
    private int subjectType;
    private String beauticianCode;
    private String beauticianTel;
    private String platformNo;
    private String reservationNo;
    private String settleCode;
    private String reservationCompleteTime;
    /**
     * Unlike the string times, this value is a long millisecond count. Its getter and setter pass
     * it through unchanged, with 0 when never set.
     */
    private long autoRefundTimeMillis;
    private double orderPrice;
    private double brokeragePrice;
    private int beauticianProfit;
    private int storeProfit;
    private int platformProfit;
    private String storeCode;
    private String refundNum;
    private String storeName;
    private String storeTel;
    private String cancelTime;

    private String refundDescr;
    /**
     * The price is stored as a double but exposed as a String by getRefundPrice, so the getter's
     * type does not match the setter's. To copy it into another instance you need the original
     * double, because setRefundPrice cannot take the formatted text back.
     */
    private double refundPrice;
    private String operatorName;
    private String verifyTime;
    private String verifyDescr;
    private String refundReason;
    /**
     * All image URLs share one String. This class neither splits nor joins them, so the separator
     * format is fixed by whoever supplies the value.
     */
    private String imageUrls;
    private String refundNotifyTime;
    private String memberAvatarUrl;
    private int memberId;
    private String expireTime;
    private String refundNo;

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public long getAutoRefundTimeMillis() {
        return autoRefundTimeMillis;
    }

    public void setAutoRefundTimeMillis(long autoRefundTimeMillis) {
        this.autoRefundTimeMillis = autoRefundTimeMillis;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getMemberAvatarUrl() {
        // A null avatar URL comes back as an empty string, so callers can use the result without a
        // null check. The field itself may still hold null, since the setter stores its argument
        // unchanged.
        return null != memberAvatarUrl ? memberAvatarUrl : "";
    }

    public void setMemberAvatarUrl(String memberAvatarUrl) {
        this.memberAvatarUrl = memberAvatarUrl;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getRefundNotifyTime() {
        return refundNotifyTime;
    }

    public void setRefundNotifyTime(String refundNotifyTime) {
        this.refundNotifyTime = refundNotifyTime;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getReservationCompleteTime() {
        return reservationCompleteTime;
    }

    public void setReservationCompleteTime(String reservationCompleteTime) {
        this.reservationCompleteTime = reservationCompleteTime;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getOperatorName() {
        // Like the avatar getter, a null operator name comes back as an empty string, for example
        // before any operator has been assigned.
        return null != operatorName ? operatorName : "";
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getRefundPrice() {
        // The double is formatted on every call by StringUtil.getPrice2Format, which alone decides
        // the text format. A refund price that was never set still goes through the formatter with
        // the value 0.0.
        return StringUtil.getPrice2Format(refundPrice);
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getBeauticianType() {
        return beauticianType;
    }

    public void setBeauticianType(int beauticianType) {
        this.beauticianType = beauticianType;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }


    public int getBeauticianProfit() {
        return beauticianProfit;
    }

    public void setBeauticianProfit(int beauticianProfit) {
        this.beauticianProfit = beauticianProfit;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public double getBrokeragePrice() {
        return brokeragePrice;
    }

    public void setBrokeragePrice(double brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public int getPlatformProfit() {
        return platformProfit;
    }

    public void setPlatformProfit(int platformProfit) {
        this.platformProfit = platformProfit;
    }

    public int getStoreProfit() {
        return storeProfit;
    }

    public void setStoreProfit(int storeProfit) {
        this.storeProfit = storeProfit;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getBeauticianTel() {
        return beauticianTel;
    }

    public void setBeauticianTel(String beauticianTel) {
        this.beauticianTel = beauticianTel;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getRefundDescr() {
        return refundDescr;
    }

    public void setRefundDescr(String refundDescr) {
        this.refundDescr = refundDescr;
    }

    public String getVerifyDescr() {
        return verifyDescr;
    }

    public void setVerifyDescr(String verifyDescr) {
        this.verifyDescr = verifyDescr;
    }

    public String getImChatCode() {
        return imChatCode;
    }

    public void setImChatCode(String imChatCode) {
        this.imChatCode = imChatCode;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(int servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
