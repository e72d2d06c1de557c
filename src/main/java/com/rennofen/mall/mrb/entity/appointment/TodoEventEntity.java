/*
 * Carries three counts (conscription, pending and refund) together with a keyword and a page and
 * size pair, as a plain Serializable bean whose accessors store and return each value unchanged.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

/**
 * @description：待办事项实体类
 */
public class TodoEventEntity implements Serializable {

    private int conscriptionCount;

    private String keyword;

    /**
     * page and size default to 0 and are stored as given. Nothing here checks that either is
     * positive or fixes whether page counts from 0 or from 1.
     */
    private int page;

    private int pendingCount;

    private int refundCount;

    private int size;

    public int getConscriptionCount() {
        return conscriptionCount;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPage() {
        return page;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public int getSize() {
        return size;
    }

    public void setConscriptionCount(int conscriptionCount) {
        this.conscriptionCount = conscriptionCount;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
