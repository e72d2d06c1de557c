/*
 * Carries one brand record as a mutable bean, with text and times as Strings and the state, id and
 * verification state as boxed Integers. The three Integer fields accept null through their
 * setters, but their getters return a primitive int that falls back to 0. A stored null and a
 * stored 0 therefore look the same to callers. Because every field is a String or an Integer, the
 * Serializable marker needs no further code.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class BrandStoreDetailBean implements Serializable{
    private String brandImage;

    private String brandLogo;

    private String brandName;

    /**
     * Boxed so that an absent value can be held as null; getBrandState turns that null into 0.
     */
    private Integer brandState;

    private String companyName;

    private String createTime;

    private Integer id;

    /**
     * Unlike the numeric flags, this is kept as a raw String with no parsing or default.
     */
    private String isDelete;

    private String remark;

    private String settleCode;

    private String verifyRemark;

    private Integer verifyState;

    private String verifyTime;

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returning int rather than Integer avoids a NullPointerException from auto-unboxing. For
     * example, after setBrandState(null) this returns 0, the same as after setBrandState(0).
     */
    public int getBrandState() {
        return brandState == null ? 0 : brandState;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Same null-to-0 rule as getBrandState, so an unset id reads as 0.
     */
    public int getId() {
        return id == null ? 0 : id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getVerifyRemark() {
        return verifyRemark;
    }

    /**
     * Same null-to-0 rule, so an unset verifyState cannot be told apart from an explicit 0.
     */
    public int getVerifyState() {
        return verifyState == null ? 0 : verifyState;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandState(Integer brandState) {
        this.brandState = brandState;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setVerifyRemark(String verifyRemark) {
        this.verifyRemark = verifyRemark;
    }

    public void setVerifyState(Integer verifyState) {
        this.verifyState = verifyState;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
