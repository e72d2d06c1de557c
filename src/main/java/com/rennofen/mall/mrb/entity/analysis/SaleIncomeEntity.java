/*
 * Sales and income trends over recent months, as two lists of year-month and amount points.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;
import java.util.List;

/**
 * 近几个月的销售额与收入走势
 */
public class SaleIncomeEntity implements Serializable {

    /**
     * Both lists come only from deserialization and are null if the data has no such key.
     */
    private List<SaleTrendListBean> saleTrendList;
    private List<IncomeTrendListBean> incomeTrendList;

    public List<SaleTrendListBean> getSaleTrendList() {
        return saleTrendList;
    }

    public List<IncomeTrendListBean> getIncomeTrendList() {
        return incomeTrendList;
    }

    /**
     * One sales point: its year-month label and sale amount.
     */
    public static class SaleTrendListBean implements Serializable {
        private String yearMonth;
        private double saleAmount;

        public String getYearMonth() {
            return yearMonth;
        }

        public double getSaleAmount() {
            return saleAmount;
        }
    }

    /**
     * One income point, keyed by the same kind of year-month label as the sales list.
     */
    public static class IncomeTrendListBean implements Serializable {
        private String yearMonth;
        private double income;

        public String getYearMonth() {
            return yearMonth;
        }

        public double getIncome() {
            return income;
        }
    }
}
