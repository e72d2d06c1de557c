/*
 * Holds per-state counts of appointments or orders: arranged, cancelled, completed, in service,
 * served and total. Each count is a plain int set on its own, and nothing here recomputes
 * totalCount from the others. The total is whatever the setter received and need not equal their
 * sum. Every count reads 0 until it is set.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

public class OrderAppointStateCountEntity implements Serializable{

    private int arrangedCount;
    private int cancelCount;
    private int completedCount;
    private int inServiceCount;
    private int servedCount;
    private int totalCount;

    public int getArrangedCount() {
        return arrangedCount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getInServiceCount() {
        return inServiceCount;
    }

    public int getServedCount() {
        return servedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setArrangedCount(int arrangedCount) {
        this.arrangedCount = arrangedCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public void setInServiceCount(int inServiceCount) {
        this.inServiceCount = inServiceCount;
    }

    public void setServedCount(int servedCount) {
        this.servedCount = servedCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
