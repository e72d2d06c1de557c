/*
 * Holds one card record as plain data: code and name strings, type and count ints, two double
 * amounts, and a list of per-project entries of the inner type projectCardBean. Getters return
 * stored values and setters replace them, with no derived values or validation anywhere, and the
 * list getter hands back the same list object that was set. Because the class is Serializable,
 * serializing a card also writes its project entries, and each entry refers back to its enclosing
 * card.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the fields, and any field
 * change makes older serialized forms unreadable.
 */
public class VipCardEntity implements Serializable {

    private String cardCode;
    private String cardName;
    private String createBy;
    private String createTime;
    private String invalidTime;
    private String mobilePhone;
    private String updateTime;
    /**
     * cardType, efficient and efficientTimes are plain ints that read as 0 when never set; this
     * class gives no meaning to their values.
     */
    private int cardType;
    private int efficient;
    private int efficientTimes;
    private int id;
    private int memberId;
    private int projectId;
    /**
     * Amounts are doubles and so are not held exactly in binary. For example, 0.1 + 0.2 evaluates
     * to 0.30000000000000004, so sums or equality checks on giftAmount and rechargeAmount meet
     * rounding.
     */
    private double giftAmount;
    private double rechargeAmount;
    /**
     * Null until setProjectCardList runs; the list is stored and returned by reference, never
     * copied.
     */
    private List<projectCardBean> projectCardList;

    public String getCardCode() {
        return cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEfficient() {
        return efficient;
    }

    public int getEfficientTimes() {
        return efficientTimes;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public int getId() {
        return id;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public List<projectCardBean> getProjectCardList() {
        return projectCardList;
    }

    public int getProjectId() {
        return projectId;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEfficient(int efficient) {
        this.efficient = efficient;
    }

    public void setEfficientTimes(int efficientTimes) {
        this.efficientTimes = efficientTimes;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setProjectCardList(List<projectCardBean> projectCardList) {
        this.projectCardList = projectCardList;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Not static, so each instance keeps a hidden reference to a VipCardEntity and must be created
     * through one, as card.new projectCardBean(). Serializing an entry therefore also serializes
     * that card.
     */
    public class projectCardBean implements Serializable {
        private String cardCode;
        private String discount;
        private String icon;
        /**
         * Unlike the outer id, this id is a String. discount, useNum and operateValue are Strings
         * too, so any arithmetic on them needs a parse that this class does not do.
         */
        private String id;
        private String operateValue;
        private String projectName;
        private String useNum;
        private String vipMemberCardId;
        /**
         * Separate from the card's own efficientTimes; setting one never updates the other.
         */
        private int efficientTimes;
        private int genderLabel;
        private int projectId;
        private int timeMin;
        /**
         * A double, with the same binary rounding as the card amounts.
         */
        private double salePrice;

        public String getCardCode() {
            return cardCode;
        }

        public String getDiscount() {
            return discount;
        }

        public int getEfficientTimes() {
            return efficientTimes;
        }

        public int getGenderLabel() {
            return genderLabel;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getOperateValue() {
            return operateValue;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public int getTimeMin() {
            return timeMin;
        }

        public String getUseNum() {
            return useNum;
        }

        public String getVipMemberCardId() {
            return vipMemberCardId;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setEfficientTimes(int efficientTimes) {
            this.efficientTimes = efficientTimes;
        }

        public void setGenderLabel(int genderLabel) {
            this.genderLabel = genderLabel;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOperateValue(String operateValue) {
            this.operateValue = operateValue;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public void setTimeMin(int timeMin) {
            this.timeMin = timeMin;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public void setVipMemberCardId(String vipMemberCardId) {
            this.vipMemberCardId = vipMemberCardId;
        }


    }

}
