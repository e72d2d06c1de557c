/*
 * Carries one balance detail record as mutable fields with plain getters and setters and no other
 * logic. Several fields are typed Object, so they accept any value, and readers must check or cast
 * before using them. money is a double while profit and storeProfit are ints, so the record mixes
 * fractional and whole-number amounts with nothing linking them.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class BalanceDetailsEntity implements Serializable {

    /**
     * Object fields return exactly what was set, so storing the String "A1" and casting
     * getBeauticianCode() to Integer throws ClassCastException. Serializing an instance succeeds
     * only if every value held in an Object field is itself Serializable.
     */
    private Object beauticianCode;
    private Object beauticianName;
    private Object beauticianType;
    private String createTime;
    /**
     * expireTime is an Object while createTime and updateTime are Strings, so the time fields
     * cannot be read the same way.
     */
    private Object expireTime;
    private int id;
    private int memberId;
    /**
     * money is binary floating point, so adding 0.1 and 0.2 gives 0.30000000000000004 rather than
     * 0.3, which shows up when readers total several records.
     */
    private double money;
    private String orderNo;
    /**
     * profit and storeProfit are ints, so they hold whole numbers only, unlike money.
     */
    private int profit;
    private int projectId;
    private Object projectImage;
    private String projectName;
    /**
     * projectPrice is an Object, not a number, so arithmetic on it needs a type check and cast
     * first.
     */
    private Object projectPrice;
    private String reservationNo;
    private int reservationType;
    private Object serviceEndTime;
    private Object serviceStartTime;
    /**
     * state and reservationType are plain ints stored without range checks; unset they read 0.
     */
    private int state;
    private Object storeCode;
    private int storeProfit;
    private String updateTime;

    public Object getBeauticianCode() {
        return beauticianCode;
    }

    public Object getBeauticianName() {
        return beauticianName;
    }

    public Object getBeauticianType() {
        return beauticianType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public double getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getProfit() {
        return profit;
    }

    public int getProjectId() {
        return projectId;
    }

    public Object getProjectImage() {
        return projectImage;
    }

    public String getProjectName() {
        return projectName;
    }

    public Object getProjectPrice() {
        return projectPrice;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public int getReservationType() {
        return reservationType;
    }

    public Object getServiceEndTime() {
        return serviceEndTime;
    }

    public Object getServiceStartTime() {
        return serviceStartTime;
    }

    public int getState() {
        return state;
    }

    public Object getStoreCode() {
        return storeCode;
    }

    public int getStoreProfit() {
        return storeProfit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBeauticianCode(Object beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public void setBeauticianName(Object beauticianName) {
        this.beauticianName = beauticianName;
    }

    public void setBeauticianType(Object beauticianType) {
        this.beauticianType = beauticianType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(Object expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectImage(Object projectImage) {
        this.projectImage = projectImage;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectPrice(Object projectPrice) {
        this.projectPrice = projectPrice;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setReservationType(int reservationType) {
        this.reservationType = reservationType;
    }

    public void setServiceEndTime(Object serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(Object serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreCode(Object storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreProfit(int storeProfit) {
        this.storeProfit = storeProfit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
