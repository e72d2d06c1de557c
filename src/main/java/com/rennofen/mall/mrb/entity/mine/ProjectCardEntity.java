/*
 * Holds one card as its code, name, type, prices, service counts and validity fields, plus flags
 * for shelf state, source, editability and visibility. Two nested holders carry its lists:
 * StoreCardListBean ties the card to stores by brand, settle and store code, and
 * ProjectCardListBean lists the projects inside the card with their prices. Every member is a
 * plain field accessor except ProjectCardListBean.getSalePrice, which formats the stored price
 * through StringUtil.getPrice2Format and parses the text back into a double. Nothing validates the
 * values or links them to one another.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectCardEntity implements Serializable {


    /**
     * cardCode : 61a6ff3d69034ac
     * cardType : 1
     * id : 7
     * originalPrice : 10000.0
     * remarks :
     * rechargeAmount : 1200.0
     * sellPrice : 10000.0
     * serviceNum : 4
     * serviceNumType : 1
     * valid : 1
     * validDate : 2
     */

    private String cardCode;
    private String cardImage;
    private String cardName;
    private int cardType;//1次卡 2储值卡
    private String createBy;
    private int id;

    /**
     * The card's amounts are plain doubles returned exactly as set; unlike
     * ProjectCardListBean.getSalePrice, their getters apply no formatting or rounding.
     */
    private double originalPrice;

    private String remarks;

    private double rechargeAmount;
    private double sellPrice;
    private double giftAmount;
    private int serviceNum;
    private int serviceNumType;
    /**
     * Typed as List, while projectCardList below is an ArrayList; both stay null until set, and
     * their getters return the stored list itself.
     */
    private List<StoreCardListBean> storeCardList;
    private int valid;

    private int validDate;
    private String info;
    private int suitType;// 0-门店卡 1-通卡
    private int shelf;// 1-上架 2-下架
    private String sourceName; // 来源机构
    private int sourceType; //1-总部 2-非总部
    private int sort;
    /**
     * Declared as ArrayList, so setProjectCardList accepts only an ArrayList or a subclass, and a
     * plain List from elsewhere must be copied into one first.
     */
    private ArrayList<ProjectCardListBean> projectCardList;
    private int imageType;//0系统默认图 1自定义图片
    private int isUpdate;//是否可编辑 1不可编辑 0可编辑
    private int isVisible; //是否可见 0-可见，1-不可见

    public String getCardCode() {
        return cardCode;
    }

    public String getCardImage() {
        return cardImage;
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

    public int getId() {
        return id;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public int getServiceNumType() {
        return serviceNumType;
    }

    public List<StoreCardListBean> getStoreCardList() {
        return storeCardList;
    }

    public int getValid() {
        return valid;
    }

    public int getValidDate() {
        return validDate;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setServiceNumType(int serviceNumType) {
        this.serviceNumType = serviceNumType;
    }

    public void setStoreCardList(List<StoreCardListBean> storeCardList) {
        this.storeCardList = storeCardList;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setValidDate(int validDate) {
        this.validDate = validDate;
    }
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public int getShelf() {
        return shelf;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public ArrayList<ProjectCardListBean> getProjectCardList() {
        return projectCardList;
    }

    public void setProjectCardList(ArrayList<ProjectCardListBean> projectCardList) {
        this.projectCardList = projectCardList;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * One project within the card, with its code, discount, count and price fields; only the price
     * getter does more than return a field.
     */
    public static class ProjectCardListBean implements Serializable {
        /**
         "projectId": 1,
         "genderLabel": 1,
         "salePrice": 6
         */
        private String cardCode;
        private int discount;
        private int efficientTimes;
        private String operateValue;
        private int projectId;
        private String projectName;
        private String icon;
        private int genderLabel;
        /**
         * Holds the price exactly as passed to setSalePrice; reads go through getSalePrice, which
         * returns a formatted and re-parsed copy rather than this raw value.
         */
        private double salePrice;

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getEfficientTimes() {
            return efficientTimes;
        }

        public void setEfficientTimes(int efficientTimes) {
            this.efficientTimes = efficientTimes;
        }

        public String getOperateValue() {
            return operateValue;
        }

        public void setOperateValue(String operateValue) {
            this.operateValue = operateValue;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getIcon() {
            return icon;
        }

        public int getGenderLabel() {
            return genderLabel;
        }

        /**
         * Turns the stored price into text with StringUtil.getPrice2Format and parses that text
         * with Double.parseDouble, so the result is whatever number the text spells; text "6.00",
         * for example, gives 6.0. The field itself is not changed. If the text is something
         * Double.parseDouble cannot read, the getter throws NumberFormatException, and null text
         * throws NullPointerException.
         */
        public double getSalePrice() {
            return Double.parseDouble(StringUtil.getPrice2Format(salePrice));
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setGenderLabel(int genderLabel) {
            this.genderLabel = genderLabel;
        }

        /**
         * Stores the value unchanged and formatting happens only on read, so getSalePrice can
         * differ from the value set here whenever the formatting changes it.
         */
        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }
    }

    /**
     * Ties the card to one store through its brand, settle and store codes plus the store's
     * display name; a plain holder with no logic.
     */
    public static class StoreCardListBean implements Serializable {
        /**
         * brandCode : 547fb90f8a5d4bb
         * settleCode : bf1a43be3b9a4c8
         * storeCode : fafa19151b3547c
         */

        private String brandCode;
        private String settleCode;
        private String storeCode;
        private String storeName;

        public String getBrandCode() {
            return brandCode;
        }

        public String getSettleCode() {
            return settleCode;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public void setSettleCode(String settleCode) {
            this.settleCode = settleCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
