/*
 * Describes one service record: member, project, store, beautician, address, time and money
 * fields, plus the sort fields column and asc. Five money values (affStoreProfit, payPrice,
 * profit, projectPrice and storeProfit) are set as float but read back as String through
 * StringUtil.getPrice2Format. Anything that reads this bean through its getters therefore sees
 * formatted text rather than numbers. Every other field is stored and returned unchanged, and no
 * method checks one field against another.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class AchievementDetailEntity implements Serializable {
    private String affStoreCode;
    private String affStoreName;
    /**
     * Kept as float while its getter returns String, so the getter and setter types differ. Code
     * that copies values by matching getter types to setter types cannot pass this property
     * straight back in.
     */
    private float affStoreProfit;
    private String beauticianCode;
    private String beauticianName;
    private String competeTime;
    /**
     * The distance is kept as text, separate from latitude and longitude; nothing here computes it
     * from the coordinates.
     */
    private String distanceMeters;
    /**
     * Both coordinates default to 0.0 when never set, so a zero pair cannot be told apart from an
     * unset one.
     */
    private double latitude;
    private double longitude;
    /**
     * Sort direction and sort column sit beside the record data. They default to false and null.
     */
    private boolean asc;
    private String memberName;
    private String mobile;
    /**
     * The count is stored as given. It is zero when unset, and nothing rejects negative values.
     */
    private int num;
    private float payPrice;
    private float profit;
    /**
     * profitType, reservationType and state are integer codes whose meanings are not defined in
     * this class. They are stored and returned without validation.
     */
    private int profitType;
    private String projectImage;
    private String projectName;
    private float projectPrice;
    private String reservationNo;
    private int reservationType;
    private String serviceAddress;
    /**
     * The three address fields and serviceTimeStr are separate strings, each set on its own. None
     * of them is built here from serviceAddress or from the start and end times.
     */
    private String serviceAddress2;
    private String serviceAddressStr;
    private String serviceEndTime;
    private String serviceStartTime;
    private String serviceTimeStr;
    private int state;
    private String storeCode;
    private String storeName;
    private float storeProfit;
    private String column;

    public String getAffStoreCode() {
        return affStoreCode;
    }

    public String getAffStoreName() {
        return affStoreName;
    }

    public String getAffStoreProfit() {
        // Formats the float on every call rather than caching the text, so a later
        // setAffStoreProfit shows up at once. The exact text depends on
        // StringUtil.getPrice2Format.
        return StringUtil.getPrice2Format(affStoreProfit);
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public String getBeauticianName() {
        return beauticianName;
    }

    public String getColumn() {
        return column;
    }

    public String getCompeteTime() {
        return competeTime;
    }

    public String getDistanceMeters() {
        return distanceMeters;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNum() {
        return num;
    }

    public String getPayPrice() {
        // Uses the same formatting path as the other money getters. If payPrice was never set, the
        // float 0.0 is what gets formatted.
        return StringUtil.getPrice2Format(payPrice);
    }

    public String getProfit() {
        return StringUtil.getPrice2Format(profit);
    }

    public int getProfitType() {
        return profitType;
    }

    public String getProjectImage() {
        return projectImage;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectPrice() {
        return StringUtil.getPrice2Format(projectPrice);
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public int getReservationType() {
        return reservationType;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getServiceAddress2() {
        return serviceAddress2;
    }

    public String getServiceAddressStr() {
        return serviceAddressStr;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceTimeStr() {
        return serviceTimeStr;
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

    public String getStoreProfit() {
        // Like the other four money getters, this returns a String. Sums or comparisons across
        // several records need the float values from before they were set here.
        return StringUtil.getPrice2Format(storeProfit);
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAffStoreCode(String affStoreCode) {
        this.affStoreCode = affStoreCode;
    }

    public void setAffStoreName(String affStoreName) {
        this.affStoreName = affStoreName;
    }

    public void setAffStoreProfit(float affStoreProfit) {
        this.affStoreProfit = affStoreProfit;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public void setBeauticianName(String beauticianName) {
        this.beauticianName = beauticianName;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setCompeteTime(String competeTime) {
        this.competeTime = competeTime;
    }

    public void setDistanceMeters(String distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPayPrice(float payPrice) {
        // Takes the raw float and stores it unformatted. Only the getter applies formatting, so
        // the stored value keeps full float precision.
        this.payPrice = payPrice;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public void setProjectImage(String projectImage) {
        this.projectImage = projectImage;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectPrice(float projectPrice) {
        this.projectPrice = projectPrice;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setReservationType(int reservationType) {
        this.reservationType = reservationType;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setServiceAddress2(String serviceAddress2) {
        this.serviceAddress2 = serviceAddress2;
    }

    public void setServiceAddressStr(String serviceAddressStr) {
        this.serviceAddressStr = serviceAddressStr;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setServiceTimeStr(String serviceTimeStr) {
        this.serviceTimeStr = serviceTimeStr;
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

    public void setStoreProfit(float storeProfit) {
        this.storeProfit = storeProfit;
    }
}
