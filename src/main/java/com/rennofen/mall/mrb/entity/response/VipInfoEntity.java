/*
 * Holds one member record as plain data: mostly strings, plus a few int codes and a double amount.
 * Every getter but one returns its field unchanged. getAmount instead returns the String that
 * StringUtil.getPrice2Format produces from the stored double, so no method reads the raw number
 * back out. Unlike the other response classes alongside it, this class does not implement
 * Serializable.
 */
package com.rennofen.mall.mrb.entity.response;

import com.rennofen.mall.mrb.utils.StringUtil;

public class VipInfoEntity {

    /**
     * Set as a double but read only through the formatted getAmount; it is 0.0 when never set.
     */
    private double amount;
    private int gender;
    private int grade;
    private int id;
    private int sourceType;
    private int state;
    /**
     * birthDay, latelyTime and the other text fields are kept as raw strings with no parsing.
     */
    private String birthDay;
    private String brandCode;
    private String color;
    private String employeeCode;
    private String headPhoto;
    private String imCode;
    private String latelyTime;
    private String levelName;
    /**
     * memberId is a String here while id is an int; the two are independent fields and neither is
     * derived from the other.
     */
    private String memberId;
    private String mobilePhone;
    private String remark;
    private String settleCode;
    private String storeCode;
    private String storeName;
    private String userName;
    private String wechatNum;

    /**
     * Because this getter returns a String while setAmount takes a double, code that copies values
     * by passing each getter's result to the matching setter cannot carry the amount across
     * directly. Any change to how the amount is shown happens in StringUtil, which every caller of
     * this getter goes through.
     */
    public String getAmount() {
        return StringUtil.getPrice2Format(amount);
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getColor() {
        return color;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade() {
        return grade;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public int getId() {
        return id;
    }

    public String getImCode() {
        return imCode;
    }

    public String getLatelyTime() {
        return latelyTime;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public int getSourceType() {
        return sourceType;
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

    public String getUserName() {
        return userName;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImCode(String imCode) {
        this.imCode = imCode;
    }

    public void setLatelyTime(String latelyTime) {
        this.latelyTime = latelyTime;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }
}
