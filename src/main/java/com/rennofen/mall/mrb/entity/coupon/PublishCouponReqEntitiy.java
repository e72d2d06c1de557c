/*
 * Holds one coupon record as plain mutable fields with getters and setters, plus two nested entry
 * types for the project lists and the cloud-store list it carries. The class and both nested types
 * implement Serializable, so a whole record can be serialized with its lists, provided the list
 * objects assigned are serializable too. The only logic is in a few getters that turn a null
 * String into "", and in UseCouponProject, whose equals and hashCode use projectId alone. No
 * method depends on another, so setters and getters can be called in any order.
 */
package com.rennofen.mall.mrb.entity.coupon;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 优惠券
 */
public class PublishCouponReqEntitiy implements Serializable{

    /**
     * Its setter stores null as given, so the field itself can stay null; only getBrandCode swaps
     * null for "".
     */
    private String brandCode;
    private String cloudStoreCode;
    /**
     * Both the getter and setter pass this reference straight through, so edits a caller makes to
     * the returned list change this record, and the getter returns null until a list is set.
     */
    private List<CloudStoreListBean> cloudStoreList;
    private String couponCode;
    private String couponName;
    /**
     * The int fields here default to 0 when never set, so an unset value cannot be told apart from
     * an explicit 0.
     */
    private int couponType;
    private String createEmployeeName;
    private String createTime;
    private String description;
    /**
     * Amounts here and in receivingConditionAmount and overSum are kept as Strings, so any
     * arithmetic needs the caller to parse them first.
     */
    private String discountedAmount;
    private String endReason;
    private String endReceiveTime;
    private String endTime;
    private int expireDay;
    /**
     * The only boxed number in this class: getId returns null until setId is called, and assigning
     * that result to an int throws a NullPointerException.
     */
    private Integer id;
    private int isDelete;
    private int isUpdate;
    private String overSum;
    /**
     * Shares its element type with useCouponProject, so both lists get UseCouponProject's
     * projectId-based equality for contains, indexOf and remove.
     */
    private List<UseCouponProject> receiveCouponProject;
    private int receiveNum;
    private int receiveNumLimit;
    private int receivingCondition;
    private String receivingConditionAmount;
    private String releaseCode;
    private String releaseName;
    private int releaseRole;
    private String releaseTime;
    private int shelf;
    private String startReceiveTime;
    private int state;
    private int stock;
    private int totalStock;
    private String updateTime;
    private int useConditionProject;
    private int useConditionStore;

    private int useNum;
    private List<UseCouponProject> useCouponProject;

    /**
     * Returns "" in place of null, so callers can call String methods on the result without a null
     * check; for example, a record with no brand code gives a length of 0.
     */
    public String getBrandCode() {
        return brandCode==null? "":brandCode;
    }

    /**
     * Same null-to-empty rule as getBrandCode.
     */
    public String getCloudStoreCode() {
        return cloudStoreCode==null? "":cloudStoreCode;
    }

    /**
     * Unlike the String getters above, no default is applied, so null is returned as is.
     */
    public List<CloudStoreListBean> getCloudStoreList() {
        return cloudStoreList;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCreateEmployeeName() {
        // Applies the null-to-empty rule, which the other name and time getters in this class,
        // such as getCreateTime, do not.
        return createEmployeeName==null? "":createEmployeeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountedAmount() {
        return discountedAmount;
    }

    public String getEndReason() {
        return endReason;
    }

    public String getEndReceiveTime() {
        return endReceiveTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExpireDay() {
        return expireDay;
    }

    /**
     * May return null; see the note on the id field.
     */
    public Integer getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getOverSum() {
        return overSum;
    }

    /**
     * Hands back the stored list itself, or null when none was set.
     */
    public List<UseCouponProject> getReceiveCouponProject() {
        return receiveCouponProject;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getReceiveNumLimit() {
        return receiveNumLimit;
    }

    public int getReceivingCondition() {
        return receivingCondition;
    }

    public String getReceivingConditionAmount() {
        return receivingConditionAmount;
    }

    public String getReleaseCode() {
        return releaseCode;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public int getReleaseRole() {
        return releaseRole;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getShelf() {
        return shelf;
    }

    public String getStartReceiveTime() {
        return startReceiveTime;
    }

    public int getState() {
        return state;
    }

    public int getStock() {
        return stock;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUseConditionProject() {
        return useConditionProject;
    }

    public int getUseConditionStore() {
        return useConditionStore;
    }

    /**
     * Hands back the stored list itself, or null when none was set; the same rule holds for
     * getReceiveCouponProject.
     */
    public List<UseCouponProject> getUseCouponProject() {
        return useCouponProject;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCloudStoreCode(String cloudStoreCode) {
        this.cloudStoreCode = cloudStoreCode;
    }

    public void setCloudStoreList(List<CloudStoreListBean> cloudStoreList) {
        this.cloudStoreList = cloudStoreList;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCreateEmployeeName(String createEmployeeName) {
        this.createEmployeeName = createEmployeeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountedAmount(String discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public void setEndReceiveTime(String endReceiveTime) {
        this.endReceiveTime = endReceiveTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    /**
     * Accepts null, which clears the id back to its unset state.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setOverSum(String overSum) {
        this.overSum = overSum;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show through this
     * record.
     */
    public void setReceiveCouponProject(List<UseCouponProject> receiveCouponProject) {
        this.receiveCouponProject = receiveCouponProject;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setReceiveNumLimit(int receiveNumLimit) {
        this.receiveNumLimit = receiveNumLimit;
    }

    public void setReceivingCondition(int receivingCondition) {
        this.receivingCondition = receivingCondition;
    }

    public void setReceivingConditionAmount(String receivingConditionAmount) {
        this.receivingConditionAmount = receivingConditionAmount;
    }

    public void setReleaseCode(String releaseCode) {
        this.releaseCode = releaseCode;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public void setReleaseRole(int releaseRole) {
        this.releaseRole = releaseRole;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public void setStartReceiveTime(String startReceiveTime) {
        this.startReceiveTime = startReceiveTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseConditionProject(int useConditionProject) {
        this.useConditionProject = useConditionProject;
    }

    public void setUseConditionStore(int useConditionStore) {
        this.useConditionStore = useConditionStore;
    }

    /**
     * Stores the given reference without copying, as setReceiveCouponProject does.
     */
    public void setUseCouponProject(List<UseCouponProject> useCouponProject) {
        this.useCouponProject = useCouponProject;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    /**
     * Entry type for both project lists; two entries count as the same whenever their projectId
     * matches, so a HashSet keeps only one entry per project even when store or id differ.
     */
    public static class UseCouponProject implements Serializable {

        private String couponCode;

        private String createTime;
        /**
         * Not part of equality; two entries with different id but the same projectId are still
         * equal.
         */
        private int id;
        private int projectId;
        private String projectLogo;
        private String projectName;
        /**
         * A binary float, so decimal prices are stored to the nearest float value, for example 0.1
         * is kept as a slightly different number; the seckill price fields, by contrast, are
         * Strings.
         */
        private float projectPrice;
        private  int projectThirtyDaysSaleNum;
        /**
         * Not part of equality; the same project listed under two stores compares equal.
         */
        private String storeCode;
        private String storeName;

        private  int saleNum;
        private String secKillPrice;
        /**
         * Stored as a String, unlike the int counts secKillStock and seckillSaleNum.
         */
        private String secKillNum;

        private String secKillSaleAmount;
        private int secKillStock;
        private int seckillSaleNum;

        private String actCode;
        private String actTitle;
        private String updateTime;

        public String getActCode() {
            return actCode;
        }

        public String getActTitle() {
            return actTitle;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectLogo() {
            return projectLogo;
        }

        public String getProjectName() {
            return projectName;
        }

        public float getProjectPrice() {
            return projectPrice;
        }

        public int getProjectThirtyDaysSaleNum() {
            return projectThirtyDaysSaleNum;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setActCode(String actCode) {
            this.actCode = actCode;
        }

        public void setActTitle(String actTitle) {
            this.actTitle = actTitle;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectLogo(String projectLogo) {
            this.projectLogo = projectLogo;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectPrice(float projectPrice) {
            this.projectPrice = projectPrice;
        }

        public void setProjectThirtyDaysSaleNum(int projectThirtyDaysSaleNum) {
            this.projectThirtyDaysSaleNum = projectThirtyDaysSaleNum;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSecKillPrice() {
            return secKillPrice;
        }

        public void setSecKillPrice(String secKillPrice) {
            this.secKillPrice = secKillPrice;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        @Override
        public String toString() {
            // Lists 13 of the 19 fields; saleNum, secKillSaleAmount, secKillStock, seckillSaleNum,
            // actCode and actTitle do not appear. A null String field prints as the text null
            // inside quotes, such as storeName='null'.
            return "UseCouponProject{" +
                    "couponCode='" + couponCode + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", id=" + id +
                    ", projectId=" + projectId +
                    ", projectLogo='" + projectLogo + '\'' +
                    ", projectName='" + projectName + '\'' +
                    ", projectPrice=" + projectPrice +
                    ", projectThirtyDaysSaleNum=" + projectThirtyDaysSaleNum +
                    ", storeCode='" + storeCode + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", secKillPrice='" + secKillPrice + '\'' +
                    ", secKillNum='" + secKillNum + '\'' +
                    '}';
        }

        public int getSecKillStock() {
            return secKillStock;
        }

        public void setSecKillStock(int secKillStock) {
            this.secKillStock = secKillStock;
        }

        public int getSeckillSaleNum() {
            return seckillSaleNum;
        }

        public void setSeckillSaleNum(int seckillSaleNum) {
            this.seckillSaleNum = seckillSaleNum;
        }

        public String getSecKillNum() {
            return secKillNum;
        }

        public void setSecKillNum(String secKillNum) {
            this.secKillNum = secKillNum;
        }

        public String getSecKillSaleAmount() {
            return secKillSaleAmount;
        }

        public void setSecKillSaleAmount(String secKillSaleAmount) {
            this.secKillSaleAmount = secKillSaleAmount;
        }

        /**
         * Two projects are equal when they share the same projectId.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            // A null argument is never equal to this entry.
            if(null==obj){
                return false;
            }else {
                // instanceof also accepts subclasses, so a subclass instance with the same
                // projectId counts as equal.
                if(obj instanceof UseCouponProject){
                    UseCouponProject useCouponProject=(UseCouponProject)obj;
                    // Only projectId is compared; for example, entries with projectId 7 and ids 1
                    // and 2 are equal, while projectId 7 and 8 are not.
                    if(projectId==useCouponProject.getProjectId()){
                        return true;
                    }
                }

                // Reached when the argument is some other type or the projectId differs.
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Uses projectId directly as the hash, matching equals: equal entries always share a
            // hash, as HashMap and HashSet need.
            return projectId;
        }
    }

    /**
     * Entry type for cloudStoreList; it keeps Object's identity-based equals and hashCode, so two
     * separate instances holding the same data are never equal in collections.
     */
    public static class CloudStoreListBean implements  Serializable{

        private String couponCode;
        private String createTime;
        private int id;
        /**
         * Unlike UseCouponProject, this projectId takes no part in equality.
         */
        private int projectId;
        private int projectServerId;
        private String projectName;
        private String projectServerName;
        private String storeCode;
        private String storeName;
        private String updateTime;

        /**
         * Every String getter in this type returns "" in place of null, so display code never sees
         * null text from it.
         */
        public String getCouponCode() {
            return couponCode==null? "":couponCode;
        }

        public String getCreateTime() {
            return createTime==null? "":createTime;
        }

        /**
         * Defaults to 0 when the value was never set.
         */
        public int getId() {
            return id;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName==null? "":projectName;
        }

        /**
         * Defaults to 0 when never set, as projectId does.
         */
        public int getProjectServerId() {
            return projectServerId;
        }

        public String getProjectServerName() {
            return projectServerName==null? "":projectServerName;
        }

        public String getStoreCode() {
            return storeCode==null? "":storeCode;
        }

        public String getStoreName() {
            return storeName==null? "":storeName;
        }

        public String getUpdateTime() {
            return updateTime==null? "":updateTime;
        }

        /**
         * Stores null as given; only the getter applies the empty-string default.
         */
        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectServerId(int projectServerId) {
            this.projectServerId = projectServerId;
        }

        public void setProjectServerName(String projectServerName) {
            this.projectServerName = projectServerName;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
