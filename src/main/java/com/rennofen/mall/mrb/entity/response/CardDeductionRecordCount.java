/*
 * Holds three int counters named close, payed and waitPay, each reading 0 until set, with plain
 * accessors and no total computed across them.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class CardDeductionRecordCount implements Serializable {

    private int close;
    private int payed;
    private int waitPay;

    public int getClose() {
        return close;
    }

    public int getPayed() {
        return payed;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }
}
