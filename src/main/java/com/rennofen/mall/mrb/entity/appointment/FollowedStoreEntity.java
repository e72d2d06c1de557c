/*
 * Holds one store's summary figures (address, counts of appointments, employees, fans, orders and
 * projects, and sale and income amounts) as a serializable bean filled through setters. Plain
 * fields pass through unchanged. The two money amounts are stored as float and returned only as
 * Strings from StringUtil.getPrice2Format, so no getter exposes the raw number. Calls may come in
 * any order: an unset field reads as null or 0, and an unset amount is formatted from 0.0.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class FollowedStoreEntity implements Serializable{

    private String address;
    private int appointmentNum;
    private String brandCode;
    private int employeeCount;
    private int fansNum;
    private String logo;
    private int orderNum;
    private int projectNum;
    /**
     * saleAmount and totalIncome are kept as float, but their getters return Strings, so code that
     * needs to do arithmetic must keep its own float copy.
     */
    private float saleAmount;
    private String settleCode;
    private String storeCode;
    private String storeName;
    private float totalIncome;

    public String getAddress() {
        return address;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getLogo() {
        return logo;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getProjectNum() {
        return projectNum;
    }

    /**
     * Formats the stored float again on every call, so this getter returns a String while
     * setSaleAmount takes a float; the two cannot be chained directly.
     */
    public String getSaleAmount() {
        return StringUtil.getPrice2Format(saleAmount);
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

    /**
     * Applies the same single-step formatting as getSaleAmount, here to totalIncome.
     */
    public String getTotalIncome() {
        return StringUtil.getPrice2Format(totalIncome);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    /**
     * Takes the raw float with no rounding or range check; the value is only shaped when it is
     * read back through getSaleAmount.
     */
    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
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

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }
}
