/*
 * Holds one flash-sale activity as a data record: activity-level fields, per-store figures, and
 * two lists of nested per-project and per-store result beans. It extends OrderItemEntity, so an
 * instance can go wherever that type is expected. It implements Serializable, as do both nested
 * beans, so the lists can be written out with it. The only methods that do more than read or write
 * one field are the money getters, which pass stored floats through StringUtil.getPrice2Format and
 * return Strings.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.entity.appointment.OrderItemEntity;
import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts at its Java default until a setter runs: 0 for numbers and null for Strings
 * and lists. Callers must therefore expect null for any text or list that was never set.
 */
public class SecKillInfoEntity extends OrderItemEntity implements Serializable{

    private int id;
    private String actCode;
    /**
     * actState, state and publishState are three separate int codes. No code here maps them to
     * names or keeps them consistent with each other.
     */
    private int actState;
    private String actTitle;
    private String subTitle;
    /**
     * Money totals are kept as float, but the getters return formatted text rather than a number.
     * Sums or comparisons must use the float before it is stored, not the getter's result.
     */
    private float totalAmount;
    private int totalStock;
    private String icon;
    private String description;
    private int totalPayNum;
    private float totalSaleAmount;
    private int totalSaleNum;
    /**
     * Times are plain Strings with no parsing here, so their format is whatever the setter was
     * given. cancelTime below is the one time-like field kept as an int.
     */
    private String actualBeginTime;
    private String actualEndTime;
    private int cancelTime;
    private String signBeginTime;
    private String signEndTime;
    private int startLimit;
    private String ownerName;
    private int ownerType;
    private int actType;
    private int state;
    private String createBy;
    private int createByLevel;
    private String creatOrDept;
    private String createTime;
    private String updateTime;
    private int publishState;
    private String publishTime;
    private int projectSaleNumLimit;
    private int surplusNum;
    /**
     * Unlike the other states, this one is held as a String, so comparisons against it must use
     * equals rather than ==.
     */
    private String signUpApplyState;
    private int signLimit;
    /**
     * Both lists are held by reference: setters store the given list and getters return that same
     * object. Changes made through either side show up in this entity, and both are null until
     * set.
     */
    private List<SecKillProjectResultsBean> secKillProjectResults;
    private List<SecKillStoreResultsBean> secKillStoreResults;
    /**
     * isDelete is an int, not a boolean, so any value can be stored; the class gives no meaning to
     * particular values.
     */
    private int isDelete;
    /**
     * The limits and remaining counts from here down are independent ints. Nothing in this class
     * checks that a remaining count stays within its limit or above zero.
     */
    private int storeProjectLimit;// 门店申报单项目数量
    private int surplusSignUpProjectNum;// 门店申报项目剩余数量
    private int totalProjectLimit;// 活动申报项目总数量
    private int surplusSignUpStoreNum;// 可报名门店总数
    private String storeName;// 所属门店名称
    private String signUpApplyId;// 门店报名id
    private String applyReason;
    private String endReason;
    private String cancelReason;
    /**
     * settingBeginTime/settingEndTime form a third begin/end pair, beside the actual and sign
     * pairs. No code here checks that a begin time precedes its end.
     */
    private String settingEndTime;
    private String settingBeginTime;
    /**
     * buyLimit is 0 when never set; the class gives 0 no special meaning.
     */
    private int buyLimit;
    /**
     * storeSaleAmount follows the same pattern as totalAmount: a float goes in and formatted text
     * comes out.
     */
    private float storeSaleAmount;
    private int storeSaleNum;
    private int storeStock;


    public String getActCode() {
        return actCode;
    }

    public int getActState() {
        return actState;
    }

    public String getActTitle() {
        return actTitle;
    }

    public int getActType() {
        return actType;
    }

    public String getActualBeginTime() {
        return actualBeginTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public int getCancelTime() {
        return cancelTime;
    }

    public String getCreatOrDept() {
        return creatOrDept;
    }

    public String getCreateBy() {
        return createBy;
    }

    public int getCreateByLevel() {
        return createByLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndReason() {
        return endReason;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public int getProjectSaleNumLimit() {
        return projectSaleNumLimit;
    }

    public int getPublishState() {
        return publishState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * Returns the live list, or null if none was set. To a caller, an empty list and null are
     * different states.
     */
    public List<SecKillProjectResultsBean> getSecKillProjectResults() {
        return secKillProjectResults;
    }

    public List<SecKillStoreResultsBean> getSecKillStoreResults() {
        return secKillStoreResults;
    }

    public String getSettingBeginTime() {
        return settingBeginTime;
    }

    public String getSettingEndTime() {
        return settingEndTime;
    }

    public String getSignBeginTime() {
        return signBeginTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public int getSignLimit() {
        return signLimit;
    }

    public String getSignUpApplyId() {
        return signUpApplyId;
    }

    public String getSignUpApplyState() {
        return signUpApplyState;
    }

    public int getStartLimit() {
        return startLimit;
    }

    public int getState() {
        return state;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreProjectLimit() {
        return storeProjectLimit;
    }

    /**
     * Returns StringUtil.getPrice2Format(storeSaleAmount) rather than the float, so the getter
     * type is String while setStoreSaleAmount takes a float. A value read here cannot be passed
     * back to the setter without parsing.
     */
    public String getStoreSaleAmount() {
        return StringUtil.getPrice2Format(storeSaleAmount);
    }

    public int getStoreSaleNum() {
        return storeSaleNum;
    }

    public int getStoreStock() {
        return storeStock;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public int getSurplusSignUpProjectNum() {
        return surplusSignUpProjectNum;
    }

    public int getSurplusSignUpStoreNum() {
        return surplusSignUpStoreNum;
    }

    /**
     * Applies the same conversion as getStoreSaleAmount to totalAmount. If the setter was never
     * called, the formatter is given 0.
     */
    public String getTotalAmount() {
        return StringUtil.getPrice2Format(totalAmount);
    }

    public int getTotalPayNum() {
        return totalPayNum;
    }

    public int getTotalProjectLimit() {
        return totalProjectLimit;
    }

    /**
     * Formats totalSaleAmount the same way; the raw float can be read only inside this class.
     */
    public String getTotalSaleAmount() {
        return StringUtil.getPrice2Format(totalSaleAmount);
    }

    public int getTotalSaleNum() {
        return totalSaleNum;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public void setActState(int actState) {
        this.actState = actState;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setActualBeginTime(String actualBeginTime) {
        this.actualBeginTime = actualBeginTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTime(int cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCreatOrDept(String creatOrDept) {
        this.creatOrDept = creatOrDept;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByLevel(int createByLevel) {
        this.createByLevel = createByLevel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setProjectSaleNumLimit(int projectSaleNumLimit) {
        this.projectSaleNumLimit = projectSaleNumLimit;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Stores the caller's list object itself without copying, so later edits to that list change
     * this entity.
     */
    public void setSecKillProjectResults(List<SecKillProjectResultsBean> secKillProjectResults) {
        this.secKillProjectResults = secKillProjectResults;
    }

    public void setSecKillStoreResults(List<SecKillStoreResultsBean> secKillStoreResults) {
        this.secKillStoreResults = secKillStoreResults;
    }

    public void setSettingBeginTime(String settingBeginTime) {
        this.settingBeginTime = settingBeginTime;
    }

    public void setSettingEndTime(String settingEndTime) {
        this.settingEndTime = settingEndTime;
    }

    public void setSignBeginTime(String signBeginTime) {
        this.signBeginTime = signBeginTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public void setSignLimit(int signLimit) {
        this.signLimit = signLimit;
    }

    public void setSignUpApplyId(String signUpApplyId) {
        this.signUpApplyId = signUpApplyId;
    }

    public void setSignUpApplyState(String signUpApplyState) {
        this.signUpApplyState = signUpApplyState;
    }

    public void setStartLimit(int startLimit) {
        this.startLimit = startLimit;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreProjectLimit(int storeProjectLimit) {
        this.storeProjectLimit = storeProjectLimit;
    }

    /**
     * Takes the raw float amount; the matching getter hands back formatted text, not this value.
     */
    public void setStoreSaleAmount(float storeSaleAmount) {
        this.storeSaleAmount = storeSaleAmount;
    }

    public void setStoreSaleNum(int storeSaleNum) {
        this.storeSaleNum = storeSaleNum;
    }

    public void setStoreStock(int storeStock) {
        this.storeStock = storeStock;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public void setSurplusSignUpProjectNum(int surplusSignUpProjectNum) {
        this.surplusSignUpProjectNum = surplusSignUpProjectNum;
    }

    public void setSurplusSignUpStoreNum(int surplusSignUpStoreNum) {
        this.surplusSignUpStoreNum = surplusSignUpStoreNum;
    }

    /**
     * Takes the raw float; getTotalAmount returns it only as formatted text.
     */
    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPayNum(int totalPayNum) {
        this.totalPayNum = totalPayNum;
    }

    public void setTotalProjectLimit(int totalProjectLimit) {
        this.totalProjectLimit = totalProjectLimit;
    }

    /**
     * Takes the raw float; getTotalSaleAmount returns it only as formatted text.
     */
    public void setTotalSaleAmount(float totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public void setTotalSaleNum(int totalSaleNum) {
        this.totalSaleNum = totalSaleNum;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * One project's entry in the activity, with its own stock and sale counts beside the
     * activity-wide totals. It is static, so instances hold no reference to an enclosing entity
     * and can be created on their own as list elements.
     */
    public static class SecKillProjectResultsBean implements Serializable{

        /**
         * Carries its own actCode string; no code here checks that it matches the enclosing
         * entity's actCode.
         */
        private int id;
        private String actCode;
        private int projectId;
        private String storeCode;
        private int state;
        /**
         * saleNum and stock sit beside totalSaleNum and totalStock as four separate values; the
         * class derives none of them from another.
         */
        private int saleNum;
        private int stock;
        /**
         * Prices and saleAmount here are Strings and are returned exactly as set, with no call to
         * StringUtil, unlike the float amounts of the outer class.
         */
        private String actPrice;
        private int totalStock;
        private int totalSaleNum;
        private String createTime;
        private String projectName;
        private String storeName;
        private String originalPrice;
        private String saleAmount;
        private String icon;

        public String getActCode() {
            return actCode;
        }

        public String getActPrice() {
            return actPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public int getState() {
            return state;
        }

        public int getStock() {
            return stock;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getTotalSaleNum() {
            return totalSaleNum;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public void setActCode(String actCode) {
            this.actCode = actCode;
        }

        public void setActPrice(String actPrice) {
            this.actPrice = actPrice;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTotalSaleNum(int totalSaleNum) {
            this.totalSaleNum = totalSaleNum;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }
    }

    /**
     * One store's entry in the activity. It is static for the same reason as
     * SecKillProjectResultsBean, and Serializable so the outer entity's list can be serialized
     * with it.
     */
    public static class SecKillStoreResultsBean  implements Serializable{

        private int id;
        private String actCode;
        /**
         * applyStoreId, storeCode and storeName are stored separately; nothing here checks that
         * they describe the same store.
         */
        private int applyStoreId;
        private String storeCode;
        private String storeName;
        private int state;
        /**
         * Both amounts are floats, stored raw and read back formatted, like the outer class's
         * money fields.
         */
        private float totalProjectAmount;
        private float totalSaleAmount;
        private int totalSaleNum;
        private int totalStock;
        private String createTime;

        public String getActCode() {
            return actCode;
        }

        public int getApplyStoreId() {
            return applyStoreId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * Returns the formatted text of totalProjectAmount from StringUtil.getPrice2Format, so
         * callers get a String while setTotalProjectAmount takes a float.
         */
        public String getTotalProjectAmount() {
            return StringUtil.getPrice2Format(totalProjectAmount);
        }

        /**
         * Applies the same conversion to totalSaleAmount, so this getter also returns a String
         * rather than the stored float.
         */
        public String getTotalSaleAmount() {
            return StringUtil.getPrice2Format(totalSaleAmount);
        }

        public int getTotalSaleNum() {
            return totalSaleNum;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public void setActCode(String actCode) {
            this.actCode = actCode;
        }

        public void setApplyStoreId(int applyStoreId) {
            this.applyStoreId = applyStoreId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Takes the raw float, which can be read back only as formatted text.
         */
        public void setTotalProjectAmount(float totalProjectAmount) {
            this.totalProjectAmount = totalProjectAmount;
        }

        public void setTotalSaleAmount(float totalSaleAmount) {
            this.totalSaleAmount = totalSaleAmount;
        }

        public void setTotalSaleNum(int totalSaleNum) {
            this.totalSaleNum = totalSaleNum;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }
    }
}
