/*
 * Groups two per-store lists, one of StoreAddFansListBean and one of StoreReduceFansListBean,
 * whose entries each carry a store name, a fans number, a color and a percentage text. The two
 * nested types have the same fields and the same null handling, so code that renders one list can
 * treat the other the same way. Both lists are kept by reference and are null until set.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;
import java.util.List;

public class StoreAddFansListEntity implements Serializable {
    private List<StoreAddFansListBean> storeAddFansList;
    private List<StoreReduceFansListBean> storeReduceFansList;


    public List<StoreAddFansListBean> getStoreAddFansList() {
        return storeAddFansList;
    }

    public List<StoreReduceFansListBean> getStoreReduceFansList() {
        return storeReduceFansList;
    }

    public void setStoreAddFansList(List<StoreAddFansListBean> storeAddFansList) {
        this.storeAddFansList = storeAddFansList;
    }

    public void setStoreReduceFansList(List<StoreReduceFansListBean> storeReduceFansList) {
        this.storeReduceFansList = storeReduceFansList;
    }

    public static class StoreReduceFansListBean implements Serializable {
        private String color;
        private double fansNum;
        private String percentage;
        private String storeName;

        public String getColor() {
            // Returns an empty string for a null color, so display code can use it without a null
            // check. getStoreName has no such guard and may return null.
            return color == null ? "" : color;
        }

        public double getFansNum() {
            return fansNum;
        }

        public String getPercentage() {
            // A null percentage also becomes an empty string. The text comes back exactly as
            // stored, with no formatting and no calculation from fansNum.
            return percentage == null ? "" : percentage;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFansNum(double fansNum) {
            this.fansNum = fansNum;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    public static class StoreAddFansListBean implements Serializable {
        private String color;
        private double fansNum;
        private String percentage;
        private String storeName;

        public String getColor() {
            // Same null-to-empty rule as the reduce-list entry, so both lists behave alike when a
            // color was never set.
            return color == null ? "" : color;
        }

        public double getFansNum() {
            return fansNum;
        }

        public String getPercentage() {
            return percentage == null ? "" : percentage;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFansNum(double fansNum) {
            this.fansNum = fansNum;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
