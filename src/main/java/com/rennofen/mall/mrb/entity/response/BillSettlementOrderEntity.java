/*
 * Settlement order assembled by callers through setters: the store, the member identifiers and a
 * list of order lines. Each OrderItemListBean describes one line, with a project or card,
 * quantity, price, times, an optional member card and the staff involved. Fields that have only
 * setters are written by callers and never read in this code.
 */
package com.rennofen.mall.mrb.entity.response;

import com.rennofen.mall.mrb.entity.mine.EmployeeListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 开单结算提交的订单，整体转成 JSON 作为请求体
 */
public class BillSettlementOrderEntity implements Serializable {

    private String storeCode;
    /**
     * vipMemberId is a nullable Integer and memberId is a String; they are set separately and
     * nothing here requires either one.
     */
    private Integer vipMemberId;
    private String memberId;
    /**
     * getOrderItemList returns this same list, so callers can append or edit lines in place after
     * calling setOrderItemList.
     */
    private List<OrderItemListBean> orderItemList;

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setVipMemberId(Integer vipMemberId) {
        this.vipMemberId = vipMemberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItemListBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public static class OrderItemListBean implements Serializable {
        /**
         * projectId and cardCode are both settable on the same line; nothing here makes them
         * exclusive or requires one of them.
         */
        private int projectId;
        private String cardCode;
        private int num;
        /**
         * Unit price per line. No total is computed here; a caller computing num 2 × salePrice
         * 50.0 = 100.0 does so in double arithmetic.
         */
        private double salePrice;
        /**
         * An int that reads 0 when never set, so 0 and unset cannot be told apart.
         */
        private int efficientTimes;
        /**
         * Integer rather than int, so null can mean no member card; it is stored alongside its
         * display name vipMemberCardName.
         */
        private Integer vipMemberCardId;
        private String vipMemberCardName;
        /**
         * beauticianCode has a setter only while beauticianName can also be read back, so set both
         * together to keep the shown name matching the code.
         */
        private String beauticianCode;
        private String beauticianName;
        /**
         * Sales consultants as EmployeeListEntity objects; getSalesConsultant returns this same
         * list, not a copy.
         */
        private List<EmployeeListEntity> salesConsultant;

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public int getEfficientTimes() {
            return efficientTimes;
        }

        public void setEfficientTimes(int efficientTimes) {
            this.efficientTimes = efficientTimes;
        }

        public Integer getVipMemberCardId() {
            return vipMemberCardId;
        }

        public void setVipMemberCardId(Integer vipMemberCardId) {
            this.vipMemberCardId = vipMemberCardId;
        }

        public String getVipMemberCardName() {
            return vipMemberCardName;
        }

        public void setVipMemberCardName(String vipMemberCardName) {
            this.vipMemberCardName = vipMemberCardName;
        }

        public void setBeauticianCode(String beauticianCode) {
            this.beauticianCode = beauticianCode;
        }

        public String getBeauticianName() {
            return beauticianName;
        }

        public void setBeauticianName(String beauticianName) {
            this.beauticianName = beauticianName;
        }

        public List<EmployeeListEntity> getSalesConsultant() {
            return salesConsultant;
        }

        public void setSalesConsultant(List<EmployeeListEntity> salesConsultant) {
            this.salesConsultant = salesConsultant;
        }
    }
}
