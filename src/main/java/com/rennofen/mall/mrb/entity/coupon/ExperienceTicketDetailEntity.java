/*
 * Holds the details of one experience ticket (project name and logo, receive window, price, stock
 * counters and integer codes) as a Serializable bean. Its setters and getters pass values through
 * unchanged, with one exception: the sale price is stored as a float but exposed only as a String
 * derived from it through StringUtil, and no getter returns the raw number.
 */
package com.rennofen.mall.mrb.entity.coupon;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class ExperienceTicketDetailEntity implements Serializable {
    private String createByName;
    private String createTime;
    private int id;
    private int limitNumber;
    private String projectLogo;
    private String projectName;
    /**
     * Both ends of the receive window are Strings stored as given, with no check that the start
     * comes before the end. Comparing them needs parsing elsewhere.
     */
    private String receiveEndTime;
    private String receiveStartTime;
    private int receiveType;
    private float salePrice;
    /**
     * An int, unlike the String receive times, so it cannot be compared with them directly.
     */
    private int serviceEndTime;
    private int state;
    /**
     * stock, totalStock, useStock and limitNumber are separate ints, and none is derived from or
     * checked against another here.
     */
    private int stock;
    private int termOfValidity;
    private int totalStock;
    private int useRange;
    private int useStock;
    private String voucherCode;

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public String getProjectLogo() {
        return projectLogo;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public int getReceiveType() {
        return receiveType;
    }

    /**
     * The float goes first through getPrice2Format, and that String result then goes into
     * priceFormat2Int. The order matters because the second call takes a String, not the float.
     * The result is text, so it cannot be handed back to setSalePrice without parsing.
     */
    public String getSalePrice() {
        return StringUtil.priceFormat2Int(StringUtil.getPrice2Format(salePrice));
    }

    public int getServiceEndTime() {
        return serviceEndTime;
    }

    public int getState() {
        return state;
    }

    public int getStock() {
        return stock;
    }

    public int getTermOfValidity() {
        return termOfValidity;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public int getUseRange() {
        return useRange;
    }

    public int getUseStock() {
        return useStock;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public void setProjectLogo(String projectLogo) {
        this.projectLogo = projectLogo;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public void setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    /**
     * No rounding or sign check happens here, so a negative or fractional price is stored as given
     * and only passes through StringUtil on each getSalePrice call.
     */
    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setServiceEndTime(int serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTermOfValidity(int termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public void setUseRange(int useRange) {
        this.useRange = useRange;
    }

    public void setUseStock(int useStock) {
        this.useStock = useStock;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
