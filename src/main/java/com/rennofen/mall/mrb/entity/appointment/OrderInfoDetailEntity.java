/*
 * Describes one line of an order: the service bought, its store and server, quantities, pay and
 * refund states, reservation links and prices. Text fields and int codes pass straight through.
 * The five price fields are stored as float and returned only as Strings. discountPrice, payPrice
 * and refundPrice go through StringUtil.getPrice2Format alone, while salePrice and totalPrice are
 * then also passed through StringUtil.priceFormat2Int, so the two groups can come out in different
 * forms. OrderPageInfoEntity holds a list of these beans as its items.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class OrderInfoDetailEntity implements Serializable{

    /**
     * Every time field (appointmentTime, competeTime, createTime, expireTime, payTime and
     * updateTime) is kept as a String and is never parsed or compared here, so its format is
     * whatever the caller supplied.
     */
    private String appointmentTime;
    private int cardType;
    private String competeTime;
    private String createTime;
    /**
     * The raw float is kept here, and getDiscountPrice returns it only as a formatted String.
     */
    private float discountPrice;          //优惠金额
    private int effectivePayNum;          //有效次数
    /**
     * effectiveReservationNum is an independent count, and no code here ties it to
     * effectivePayNum, num, useNum, refundNum or totalNum.
     */
    private int effectiveReservationNum;
    private String expireTime;
    /**
     * id, memberId, reservationId, serverId and serviceId are ints, so an id that was never set
     * reads as 0.
     */
    private int id;
    /**
     * isComment, labelType, cardType, payState, refundState, reservationType, serviceState,
     * subjectType and useBeautyBox are int codes that this bean stores and returns without
     * interpreting.
     */
    private int isComment;
    private int labelType;
    private int memberId;
    private int num;
    private String orderNo;
    private float payPrice;      //实际支付金额
    private int payState;         //支付状态
    private String payTime;
    private String refundNo;
    private int refundNum;        //退货数量
    private float refundPrice;    //退款金额
    private int refundState;
    private int reservationId;
    private String reservationNo;
    private int reservationType;
    private float salePrice;     //零售价
    private int serverId;
    private String serverName;     //服务人姓名
    private int serviceId;
    private String serviceImage;
    private String serviceName;
    private int serviceState;     //服务状态
    private String settleCode;
    private String storeCode;
    private String storeName;
    private int subjectType;      //项目类型
    private int timeMin;
    private int totalNum;
    private float totalPrice;    //订单总金额
    private String updateTime;
    private int useBeautyBox;    //是否可以使用美容仪
    private int useNum;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCompeteTime() {
        return competeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Formats on each call from the stored float, so this returns a String while setDiscountPrice
     * takes a float.
     */
    public String getDiscountPrice() {
        return StringUtil.getPrice2Format(discountPrice);
    }

    public int getEffectivePayNum() {
        return effectivePayNum;
    }

    public int getEffectiveReservationNum() {
        return effectiveReservationNum;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getLabelType() {
        return labelType;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getNum() {
        return num;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Applies only the getPrice2Format step, unlike getSalePrice and getTotalPrice.
     */
    public String getPayPrice() {
        return StringUtil.getPrice2Format(payPrice);
    }

    public int getPayState() {
        return payState;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public int getRefundNum() {
        return refundNum;
    }

    /**
     * Formats in a single step, the same as getDiscountPrice and getPayPrice.
     */
    public String getRefundPrice() {
        return StringUtil.getPrice2Format(refundPrice);
    }

    public int getRefundState() {
        return refundState;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public int getReservationType() {
        return reservationType;
    }

    /**
     * Runs two steps in a fixed order: getPrice2Format turns the float into a String, and
     * priceFormat2Int then takes that String, not the float.
     */
    public String getSalePrice() {
        return StringUtil.priceFormat2Int(StringUtil.getPrice2Format(salePrice));
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceState() {
        return serviceState;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public int getTimeMin() {
        return timeMin;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Uses the same two-step formatting as getSalePrice. In OrderPageInfoEntity, getTotalPrice
     * stops after the first step.
     */
    public String getTotalPrice() {
        return StringUtil.priceFormat2Int(StringUtil.getPrice2Format(totalPrice));
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUseBeautyBox() {
        return useBeautyBox;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCompeteTime(String competeTime) {
        this.competeTime = competeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEffectivePayNum(int effectivePayNum) {
        this.effectivePayNum = effectivePayNum;
    }

    public void setEffectiveReservationNum(int effectiveReservationNum) {
        this.effectiveReservationNum = effectiveReservationNum;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundPrice(float refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundState(int refundState) {
        this.refundState = refundState;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setReservationType(int reservationType) {
        this.reservationType = reservationType;
    }

    /**
     * Takes the raw float with no rounding or range check, so negative or fractional values are
     * kept as given.
     */
    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setTimeMin(int timeMin) {
        this.timeMin = timeMin;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Stores the raw float; any shaping happens only when getTotalPrice reads it.
     */
    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseBeautyBox(int useBeautyBox) {
        this.useBeautyBox = useBeautyBox;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
