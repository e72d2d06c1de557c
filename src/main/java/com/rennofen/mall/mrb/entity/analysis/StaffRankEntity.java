/*
 * Carries one page of ranking records, each a BeauticianAchievementEntity, together with the
 * paging numbers and sort orders for that page. Both lists are stored and returned by reference,
 * so a caller that changes a list it passed in or got back changes what this bean holds. Nothing
 * here keeps total, size, pages and current consistent with each other or with the length of
 * records; they hold only what was set.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;
import java.util.List;

public class StaffRankEntity implements Serializable {
    private String countId;
    private int current;
    private boolean hitCount;
    private int maxLimit;
    private boolean optimizeCountSql;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    /**
     * Sort orders, each a column name plus an ascending flag. The list is null until set, since no
     * field is initialised.
     */
    private List<OrdersBean> orders;
    /**
     * Rows of the current page. The list is null until setRecords is called, so readers should
     * check it before iterating.
     */
    private List<BeauticianAchievementEntity> records;

    public String getCountId() {
        return countId;
    }

    public int getCurrent() {
        return current;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<BeauticianAchievementEntity> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<BeauticianAchievementEntity> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One sort instruction: the column name and whether it sorts ascending. asc is false and
     * column is null when never set.
     */
    public static class OrdersBean implements Serializable {
        private String column;
        private boolean asc;

        public String getColumn() {
            return column;
        }

        public boolean isAsc() {
            return asc;
        }

        public void setAsc(boolean asc) {
            this.asc = asc;
        }

        public void setColumn(String column) {
            this.column = column;
        }
    }
}
