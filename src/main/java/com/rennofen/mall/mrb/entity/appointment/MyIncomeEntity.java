/*
 * Holds a beautician's identity (code, name, avatar and store code), today's appointment count and
 * three income amounts. The amounts are stored as float, and each getter returns a String from
 * StringUtil.getPrice2thousand, whereas the store and order beans use getPrice2Format. Income here
 * may therefore be displayed in a different form from prices elsewhere. An unset amount is
 * formatted from 0.0.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

/**
 * 我的收益实体
 */
public class MyIncomeEntity implements Serializable{

    private String beauticianAvatar;
    private String beauticianCode;
    private String beauticianName;
    private String storeCode;
    /**
     * The income floats thisMonthIncome, todayIncome and totalIncome are never returned raw; only
     * their formatted Strings leave the bean.
     */
    private float thisMonthIncome;
    private int todayAppointmentNum;
    private float todayIncome;
    private float totalIncome;

    public String getBeauticianAvatar() {
        return beauticianAvatar;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public String getBeauticianName() {
        return beauticianName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    /**
     * Formats on every call, so this returns a String while setThisMonthIncome takes a float.
     */
    public String getThisMonthIncome() {
        return StringUtil.getPrice2thousand(thisMonthIncome);
    }

    public int getTodayAppointmentNum() {
        return todayAppointmentNum;
    }

    public String getTodayIncome() {
        return StringUtil.getPrice2thousand(todayIncome);
    }

    public String getTotalIncome() {
        return StringUtil.getPrice2thousand(totalIncome);
    }

    public void setBeauticianAvatar(String beauticianAvatar) {
        this.beauticianAvatar = beauticianAvatar;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public void setBeauticianName(String beauticianName) {
        this.beauticianName = beauticianName;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Stores the float exactly as given; nothing checks for negative values or rounds the amount.
     */
    public void setThisMonthIncome(float thisMonthIncome) {
        this.thisMonthIncome = thisMonthIncome;
    }

    public void setTodayAppointmentNum(int todayAppointmentNum) {
        this.todayAppointmentNum = todayAppointmentNum;
    }

    public void setTodayIncome(float todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }
}
