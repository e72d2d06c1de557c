/*
 * Holds one member record as plain data, with the same field names as VipInfoEntity plus
 * birthDayString, and every getter returns its field unchanged. Two differences matter when
 * mapping between the two classes: here amount is an int that is read back raw, whereas
 * VipInfoEntity stores a double and returns it formatted, and this class implements Serializable.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field makes previously serialized instances unreadable.
 */
public class VipUserEntity implements Serializable {


    /**
     * An int, so it holds whole numbers only. A fractional amount such as 12.5 must be converted
     * before setAmount: a cast gives 12, while Math.round gives 13.
     */
    private int amount;
    private int gender;
    private int grade;
    private int id;
    private int sourceType;
    private int state;
    private String birthDay;
    /**
     * Stored separately from birthDay; neither setter updates the other, so the two can hold
     * different values.
     */
    private String birthDayString;
    private String brandCode;
    private String color;
    private String employeeCode;
    private String headPhoto;
    private String imCode;
    private String latelyTime;
    private String levelName;
    /**
     * A String, while id is an int; the two are independent and neither is derived from the other.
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
     * Returns the raw int with no formatting, unlike VipInfoEntity.getAmount, which returns a
     * formatted String.
     */
    public int getAmount() {
        return amount;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getBirthDayString() {
        return birthDayString;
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

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthDayString(String birthDayString) {
        this.birthDayString = birthDayString;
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
