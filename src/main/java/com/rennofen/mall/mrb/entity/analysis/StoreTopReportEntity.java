/*
 * Bundles three per-store lists for a report: appointment totals, sale amounts and order totals,
 * where each entry pairs a store name with one int. The lists are independent, and nothing links
 * an entry in one list to an entry in another by store. A store may therefore sit at different
 * positions in different lists or be absent from one. Each list is stored and returned by
 * reference and stays null until set.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;
import java.util.List;

public class StoreTopReportEntity implements Serializable {
    private List<StoreAppointmentListBean> storeAppointmentList;
    private List<StoreIncomeAmountListBean> storeIncomeAmountList;
    private List<StoreOrderListBean> storeOrderList;

    public List<StoreAppointmentListBean> getStoreAppointmentList() {
        return storeAppointmentList;
    }

    public List<StoreIncomeAmountListBean> getStoreIncomeAmountList() {
        return storeIncomeAmountList;
    }

    public List<StoreOrderListBean> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreAppointmentList(List<StoreAppointmentListBean> storeAppointmentList) {
        this.storeAppointmentList = storeAppointmentList;
    }

    public void setStoreIncomeAmountList(List<StoreIncomeAmountListBean> storeIncomeAmountList) {
        this.storeIncomeAmountList = storeIncomeAmountList;
    }

    public void setStoreOrderList(List<StoreOrderListBean> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

    /**
     * Order total for one store. It defaults to zero and the store name to null when unset.
     */
    public static class StoreOrderListBean implements Serializable {
        private String storeName;
        private int totalOrderNum;

        public String getStoreName() {
            return storeName;
        }

        public int getTotalOrderNum() {
            return totalOrderNum;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTotalOrderNum(int totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }
    }

    public static class StoreIncomeAmountListBean implements Serializable {
        /**
         * The sale amount is an int, so it has no fractional part. A caller holding a decimal
         * amount must round or truncate it before calling setSaleAmount.
         */
        private int saleAmount;
        private String storeName;

        public int getSaleAmount() {
            return saleAmount;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setSaleAmount(int saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    public static class StoreAppointmentListBean implements Serializable {
        /**
         * Appointment total for one store. Like the other two entry types it is a plain pair, and
         * nothing rejects negative counts.
         */
        private String storeName;
        private int totalAppointmentNum;

        public String getStoreName() {
            return storeName;
        }

        public int getTotalAppointmentNum() {
            return totalAppointmentNum;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTotalAppointmentNum(int totalAppointmentNum) {
            this.totalAppointmentNum = totalAppointmentNum;
        }
    }
}
