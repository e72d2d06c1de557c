/*
 * Holds a ranked list of service-type or project rows, each with a sale count, total amount,
 * page-view count and collect count. No code here sorts the rows, so the list order is whatever
 * the source supplied.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;
import java.util.List;

/**
 * 服务类型/项目排行，records 为排行记录
 */
public class ServerTypeRankEntity implements Serializable {

    /**
     * Stays null if the source omits it, so check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One ranking row; it carries both serverTypeName and projectName, so either one can serve as
     * the row label.
     */
    public static class RecordsBean implements Serializable {
        private String serverTypeName;
        private String projectName;
        private int saleNum;
        /**
         * Held as a double, so summing many rows can show binary rounding; format the value before
         * display.
         */
        private double totalAmount;
        private int pageViewNum;
        private int collectNum;

        public String getServerTypeName() {
            return serverTypeName;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getPageViewNum() {
            return pageViewNum;
        }

        public int getCollectNum() {
            return collectNum;
        }
    }
}
