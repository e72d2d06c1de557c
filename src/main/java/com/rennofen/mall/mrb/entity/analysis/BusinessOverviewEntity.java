/*
 * Business overview figures: running totals, this month's amounts and counts, and month-over-month
 * values.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;

/**
 * 经营概况：累计与本月的销售额、收入、退款、订单数、预约数，以及环比（MoM）
 */
public class BusinessOverviewEntity implements Serializable {

    /**
     * No setters, so every field is filled by deserialization; a missing field stays 0.
     */
    private double totalAmount;
    private double totalIncome;
    private double thisMonthAmount;
    private double amountMoM;
    private double thisMonthIncome;
    private double incomeMoM;
    private double thisMonthRefundAmount;
    /**
     * Order and appointment counts are ints, while their month-over-month values are doubles.
     */
    private int thisMonthOrderNum;
    private double orderNumMoM;
    private int thisMonthAppointmentNum;
    private double appointmentNumMoM;

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getThisMonthAmount() {
        return thisMonthAmount;
    }

    public double getAmountMoM() {
        return amountMoM;
    }

    public double getThisMonthIncome() {
        return thisMonthIncome;
    }

    public double getIncomeMoM() {
        return incomeMoM;
    }

    public double getThisMonthRefundAmount() {
        return thisMonthRefundAmount;
    }

    public int getThisMonthOrderNum() {
        return thisMonthOrderNum;
    }

    public double getOrderNumMoM() {
        return orderNumMoM;
    }

    public int getThisMonthAppointmentNum() {
        return thisMonthAppointmentNum;
    }

    public double getAppointmentNumMoM() {
        return appointmentNumMoM;
    }
}
