/*
 * Describes one order as it appears in a page of orders: buyer details, store, payment and refund
 * figures, a state code and the list of its line items. Because it extends OrderItemEntity, every
 * order also carries the column and asc fields. Prices are stored as float and read only as
 * Strings. payPrice and totalPrice use getPrice2Format alone, while discountPrice and refundPrice
 * are then passed through priceFormat2Int. As a result, discountPrice, refundPrice and totalPrice
 * are formatted differently here than in the OrderInfoDetailEntity items.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The column and asc fields are inherited rather than declared here, and because the parent is
 * Serializable they are serialized along with these fields.
 */
public class OrderPageInfoEntity extends OrderItemEntity implements Serializable{

    private String cancelReason;
    private String createTime;
    private float discountPrice;   //优惠金额
    private String expireTime;
    private int id;
    private String imChatCode;
    private List<OrderInfoDetailEntity> items;
    private String memberAvatar;
    private int memberId;
    private String memberName;
    private String memberPhone;
    private String memberUid;
    private String orderNo;
    private int orderType;           //订单类型
    /**
     * outStatus is a String while state and payState are ints, and nothing here keeps these three
     * fields consistent with each other.
     */
    private String outStatus;
    private String outTransactionNo;
    private float payPrice;         //实际支付金额
    private int payState;            //支付状态
    private String payTime;
    private int payType;              //支付方式
    private String platformNo;        //平台支付交易流水号
    /**
     * The raw float is kept here, and getRefundPrice formats it in two steps.
     */
    private float refundPrice;
    private String reservationNo;
    private String settleCode;
    /**
     * state is an int code that is not interpreted here and reads 0 until it is set.
     */
    private int state;
    private String storeCode;
    private String storeName;
    private float totalPrice;      //订单商品总金额
    private String updateTime;

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Runs getPrice2Format and then priceFormat2Int. The getDiscountPrice getter of each item
     * stops after the first step.
     */
    public String getDiscountPrice() {
        return StringUtil.priceFormat2Int(StringUtil.getPrice2Format(discountPrice));
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public String getImChatCode() {
        return imChatCode;
    }

    /**
     * Returns null until setItems has run, so callers that iterate the list must check for null
     * first.
     */
    public List<OrderInfoDetailEntity> getItems() {
        return items;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public int getMemberId() {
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

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOutStatus() {
        return outStatus;
    }

    public String getOutTransactionNo() {
        return outTransactionNo;
    }

    /**
     * Formats in a single step, the same as getTotalPrice in this class.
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

    public int getPayType() {
        return payType;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    /**
     * Formats in two steps, whereas OrderInfoDetailEntity.getRefundPrice uses only
     * getPrice2Format.
     */
    public String getRefundPrice() {
        return StringUtil.priceFormat2Int(StringUtil.getPrice2Format(refundPrice));
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public int getState() {
        return state;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Formats in one step only, whereas OrderInfoDetailEntity.getTotalPrice adds priceFormat2Int.
     */
    public String getTotalPrice() {
        return StringUtil.getPrice2Format(totalPrice);
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImChatCode(String imChatCode) {
        this.imChatCode = imChatCode;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list also
     * show through getItems.
     */
    public void setItems(List<OrderInfoDetailEntity> items) {
        this.items = items;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberId(int memberId) {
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOutStatus(String outStatus) {
        this.outStatus = outStatus;
    }

    public void setOutTransactionNo(String outTransactionNo) {
        this.outTransactionNo = outTransactionNo;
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

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    /**
     * Stores the raw float with no rounding or range check.
     */
    public void setRefundPrice(float refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Stores the raw float; it is formatted only when getTotalPrice reads it.
     */
    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
