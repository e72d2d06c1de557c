/*
 * Carries store income figures and a count of finished reservations. The three amounts are stored
 * as float and handed back only as strings built by StringUtil.getPrice2Format.
 */
package com.rennofen.mall.mrb.entity.response;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class StoreIncomeEntity implements Serializable {

    private float partTimeBeauticianIncome;
    private float todayIncome;
    private int todayReservationFinishCount;
    private float totalIncome;

    /**
     * Formats on every call rather than caching, so the string always reflects the latest value
     * set. The raw float is not readable through this class.
     */
    public String getPartTimeBeauticianIncome() {
        return StringUtil.getPrice2Format(partTimeBeauticianIncome);
    }

    public String getTodayIncome() {
        return StringUtil.getPrice2Format(todayIncome);
    }

    public int getTodayReservationFinishCount() {
        return todayReservationFinishCount;
    }

    public String getTotalIncome() {
        return StringUtil.getPrice2Format(totalIncome);
    }

    public void setPartTimeBeauticianIncome(float partTimeBeauticianIncome) {
        this.partTimeBeauticianIncome = partTimeBeauticianIncome;
    }

    public void setTodayIncome(float todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTodayReservationFinishCount(int todayReservationFinishCount) {
        this.todayReservationFinishCount = todayReservationFinishCount;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }
}
