/*
 * Holds one snapshot of service counts as a serializable bean: running totals for appointments,
 * orders and fans, this month's appointment and order counts, and two double figures named with
 * MoM. Each field starts at zero and is read and written only through its own getter and setter.
 * Nothing in the class computes or checks one value from another.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;

public class ServiceStatisticsEntity implements Serializable {
    /**
     * Held as double, unlike the int counts below. Nothing here derives these two values from the
     * monthly or total counts, so whoever fills the bean must set them.
     */
    private double appointmentNumMoM;
    private double orderNumMoM;
    private int thisMonthAppointmentNum;
    private int thisMonthOrderNum;
    private int totalAppointmentNum;
    private int totalFansNum;
    private int totalOrderNum;

    public double getAppointmentNumMoM() {
        return appointmentNumMoM;
    }

    public double getOrderNumMoM() {
        return orderNumMoM;
    }

    public int getThisMonthAppointmentNum() {
        return thisMonthAppointmentNum;
    }

    public int getThisMonthOrderNum() {
        return thisMonthOrderNum;
    }

    public int getTotalAppointmentNum() {
        return totalAppointmentNum;
    }

    public int getTotalFansNum() {
        return totalFansNum;
    }

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setAppointmentNumMoM(double appointmentNumMoM) {
        this.appointmentNumMoM = appointmentNumMoM;
    }

    public void setOrderNumMoM(double orderNumMoM) {
        this.orderNumMoM = orderNumMoM;
    }

    public void setThisMonthAppointmentNum(int thisMonthAppointmentNum) {
        this.thisMonthAppointmentNum = thisMonthAppointmentNum;
    }

    public void setThisMonthOrderNum(int thisMonthOrderNum) {
        this.thisMonthOrderNum = thisMonthOrderNum;
    }

    public void setTotalAppointmentNum(int totalAppointmentNum) {
        this.totalAppointmentNum = totalAppointmentNum;
    }

    public void setTotalFansNum(int totalFansNum) {
        this.totalFansNum = totalFansNum;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }
}
