/*
 * Read-only experience voucher with display data, a state code and three stock counters, all
 * filled by deserialization.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 体验券：totalStock 套餐总数，stock 余量，useStock 已核销数
 */
public class ExperienceTicketEntity implements Serializable {

    private int id;
    private String voucherCode;
    private String projectName;
    private String url;
    /**
     * A string, so it is shown exactly as sent; parse it before doing any arithmetic.
     */
    private String price;
    private int state;
    /**
     * An int code separate from the counters, so nothing here stops it from disagreeing with stock
     * being 0.
     */
    private int stockState;
    /**
     * Nothing here keeps totalStock equal to stock plus useStock; for example, 10 total with 7
     * left and 3 used holds only if the source sends those values.
     */
    private int totalStock;
    private int stock;
    private int useStock;

    public int getId() {
        return id;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public int getStockState() {
        return stockState;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public int getStock() {
        return stock;
    }

    public int getUseStock() {
        return useStock;
    }
}
