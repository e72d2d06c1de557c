/*
 * Holds one deduction record: name, card, service and order strings, a creation time kept as text,
 * a double price, an int count and a boxed card id. The primitive fields read 0 until set. The
 * boxed id is returned as-is and may be null.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class CardDeductionRecordEntity implements Serializable {

    private String beauticianName;
    private String cardName;
    private String createTime;
    /**
     * A double, so decimal amounts such as 0.1 are not held exactly; round when formatting for
     * display.
     */
    private double discountPrice;
    private int num;
    private String orderNo;
    private String serviceName;
    /**
     * Boxed, and the getter performs no defaulting, unlike the null-to-0 getters in
     * BrandStoreDetailBean.
     */
    private Integer vipMemberCardId;

    public String getBeauticianName() {
        return beauticianName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getNum() {
        return num;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * May return null; assigning the result to an int without a check throws NullPointerException.
     */
    public Integer getVipMemberCardId() {
        return vipMemberCardId;
    }

    public void setBeauticianName(String beauticianName) {
        this.beauticianName = beauticianName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setVipMemberCardId(Integer vipMemberCardId) {
        this.vipMemberCardId = vipMemberCardId;
    }
}
