/*
 * One point on a monthly amount chart: a year-month label and an amount.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;

/**
 * 月度金额折线图的一个点
 */
public class MonthlyAmountLineChartEntity implements Serializable {

    private String yearMonth;
    private double money;

    public String getYearMonth() {
        return yearMonth;
    }

    public double getMoney() {
        return money;
    }
}
