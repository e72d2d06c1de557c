/*
 * Holds business dashboard figures for today, this month and all time, with counts as ints and
 * money amounts as floats. Each money getter passes its float through StringUtil.getPrice2thousand
 * on every read and returns a String, while the matching setter takes a float, so the read and
 * write types of every amount differ. The counts and the two MoM ratios are returned as stored.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class BusinessDataEntity implements Serializable{
    private int todayAppointmentNum;//今日预约
    private float todayAmount;//今日收入金额
    private int todayFansNum;//今日新增粉丝
    /**
     * Kept separate from todayAmount; nothing here derives one from the other, and the same is
     * true of the monthly and total amount and income pairs.
     */
    private float todayIncome;
    private int todayOrderNum;
    private float thisMonthAmount;
    private float thisMonthIncome;
    private float thisMonthRefundAmount;
    private float totalIncome;
    private float totalAmount;
    /**
     * Stored as int, so any ratio set here has no fractional part; a caller must round or truncate
     * before calling the setter.
     */
    private int amountMoM;//月环比收入比例
    private int incomeMoM;//月环比收入金额比例

    public int getAmountMoM() {
        return amountMoM;
    }

    public int getIncomeMoM() {
        return incomeMoM;
    }

    public String getThisMonthAmount() {
        // Formats on each read with getPrice2thousand, which is a different StringUtil helper from
        // the getPrice2Format used by the appointment entities.
        return  StringUtil.getPrice2thousand(thisMonthAmount);
    }

    public String getThisMonthIncome() {
        return  StringUtil.getPrice2thousand(thisMonthIncome);
    }

    public String getThisMonthRefundAmount() {
        return  StringUtil.getPrice2thousand(thisMonthRefundAmount);
    }

    public String getTodayAmount() {
        return  StringUtil.getPrice2thousand(todayAmount);
    }

    public int getTodayAppointmentNum() {
        return todayAppointmentNum;
    }

    public int getTodayFansNum() {
        return todayFansNum;
    }

    public String getTodayIncome() {
        return StringUtil.getPrice2thousand(todayIncome);
    }

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public String getTotalAmount() {
        return StringUtil.getPrice2thousand(totalAmount) ;
    }

    public String getTotalIncome() {
        return StringUtil.getPrice2thousand(totalIncome);
    }

    public void setAmountMoM(int amountMoM) {
        this.amountMoM = amountMoM;
    }

    public void setIncomeMoM(int incomeMoM) {
        this.incomeMoM = incomeMoM;
    }

    public void setThisMonthAmount(float thisMonthAmount) {
        this.thisMonthAmount = thisMonthAmount;
    }

    public void setThisMonthIncome(float thisMonthIncome) {
        this.thisMonthIncome = thisMonthIncome;
    }

    public void setThisMonthRefundAmount(float thisMonthRefundAmount) {
        this.thisMonthRefundAmount = thisMonthRefundAmount;
    }

    public void setTodayAmount(float todayAmount) {
        this.todayAmount = todayAmount;
    }

    public void setTodayAppointmentNum(int todayAppointmentNum) {
        this.todayAppointmentNum = todayAppointmentNum;
    }

    public void setTodayFansNum(int todayFansNum) {
        this.todayFansNum = todayFansNum;
    }

    public void setTodayIncome(float todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTodayOrderNum(int todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }
}
