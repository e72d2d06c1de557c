/*
 * Holds three independent int counters, notCount, saleCount and waitCount, behind plain accessors.
 * Each reads 0 when never set, and no total or check ties them together.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class ProjectStateCountEntity implements Serializable {

    private int notCount;
    private int saleCount;
    private int waitCount;

    public int getNotCount() {
        return notCount;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setNotCount(int notCount) {
        this.notCount = notCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }
}
