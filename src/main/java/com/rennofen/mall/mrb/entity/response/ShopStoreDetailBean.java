/*
 * Holds the detail record of one store as a mutable bean: private fields, each with one getter and
 * one setter, and no logic between them. Values go in through setters and come back out unchanged
 * through getters. Nothing validates, converts or links one field to another. The nested
 * LabelsBean is the entry type of the labels list, and attachServer holds LabelSimpleBean entries.
 * Both classes implement Serializable, so an instance can pass whole through Java serialization,
 * provided every object it references is serializable too.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is read and written on its own, so an instance may be only partly filled. Callers
 * must cope with null strings and lists and with zero numbers for anything never set.
 */
public class ShopStoreDetailBean implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set; a missing score and a real score of 0 look the
     * same to a reader.
     */
    private int actualScore;
    private int brandId;
    private String brandName;
    /**
     * Start and end times are kept as plain text. Nothing parses them or checks their order, so an
     * end before the start is stored as given.
     */
    private String businessEndTime;
    private String businessLicenceUrl;
    private String businessStartTime;
    private String cityName;
    private String companyName;
    /**
     * Typed as Object, so it holds whatever value was set, including null. Readers must check the
     * runtime type before casting it to a number or string.
     */
    private Object concernNum;
    private String createTime;
    private int id;
    private String identityBackUrl;
    private String identityFrontUrl;
    private String intro;
    /**
     * A bare int flag with no constants or checks; any value set is kept.
     */
    private int isDelete;
    /**
     * Latitude and longitude are separate doubles that default to 0.0. Nothing checks their range
     * or that both were set together, so an unset position reads as 0.0, 0.0.
     */
    private double latitude;
    private String leaderName;
    private String logo;
    private double longitude;
    private String mobile;
    private int orderNum;
    /**
     * Object-typed like concernNum, so its shape is known only at run time.
     */
    private Object projects;
    private int serviceNum;
    private String settleCode;
    private int shelf;
    private String specificAddr;
    private int star;
    private int state;
    private String storeAddr;
    private String storeCode;
    private String storeName;
    private int storeType;
    private String tel;
    private int totalScore;
    private String verifyRemark;
    private int verifyState;
    /**
     * Unlike createTime and the business times, which are Strings, this is an Object, so it cannot
     * be handled like them without a type check first.
     */
    private Object verifyTime;
    /**
     * List fields are stored by reference. The setter keeps the caller's list and the getter hands
     * that same list back, so changes made through either side show up on the other.
     */
    private List<LabelSimpleBean> attachServer;
    private List<LabelsBean> labels;
    /**
     * Elements are plain strings with no structure imposed here.
     */
    private List<String> otherCerts;

    public int getActualScore() {
        return actualScore;
    }

    /**
     * Returns null if setAttachServer was never called, so iterate only after a null check.
     */
    public List<LabelSimpleBean> getAttachServer() {
        return attachServer;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the stored Object as is; the caller decides how to read it.
     */
    public Object getConcernNum() {
        return concernNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getIdentityBackUrl() {
        return identityBackUrl;
    }

    public String getIdentityFrontUrl() {
        return identityFrontUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Same list object that setLabels received, or null if none was set.
     */
    public List<LabelsBean> getLabels() {
        return labels;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getLogo() {
        return logo;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public List<String> getOtherCerts() {
        return otherCerts;
    }

    public Object getProjects() {
        return projects;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public int getShelf() {
        return shelf;
    }

    public String getSpecificAddr() {
        return specificAddr;
    }

    public int getStar() {
        return star;
    }

    public int getState() {
        return state;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getTel() {
        return tel;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getVerifyRemark() {
        return verifyRemark;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public Object getVerifyTime() {
        return verifyTime;
    }

    public void setActualScore(int actualScore) {
        this.actualScore = actualScore;
    }

    /**
     * Stores the given list as is, including null or empty; no copy is taken.
     */
    public void setAttachServer(List<LabelSimpleBean> attachServer) {
        this.attachServer = attachServer;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConcernNum(Object concernNum) {
        this.concernNum = concernNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityBackUrl(String identityBackUrl) {
        this.identityBackUrl = identityBackUrl;
    }

    public void setIdentityFrontUrl(String identityFrontUrl) {
        this.identityFrontUrl = identityFrontUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Keeps the caller's list, so later edits to that list change this bean's labels too.
     */
    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOtherCerts(List<String> otherCerts) {
        this.otherCerts = otherCerts;
    }

    public void setProjects(Object projects) {
        this.projects = projects;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public void setSpecificAddr(String specificAddr) {
        this.specificAddr = specificAddr;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setVerifyRemark(String verifyRemark) {
        this.verifyRemark = verifyRemark;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public void setVerifyTime(Object verifyTime) {
        this.verifyTime = verifyTime;
    }

    /**
     * Entry type of the labels list. It is static, so it holds no link to an enclosing store
     * instance. It is Serializable, so labels survive serialization of the outer bean.
     */
    public static class LabelsBean implements Serializable {

        private int id;
        private String imageUrl;
        private String name;
        private int parentId;
        /**
         * Declared Object here, although the outer class stores settleCode as a String, so the two
         * cannot be compared without a type check.
         */
        private Object settleCode;
        /**
         * Only stored. Nothing here sorts the labels list by it, so any ordering is left to
         * whoever reads the list.
         */
        private int sortNum;
        private int state;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public Object getSettleCode() {
            return settleCode;
        }

        public int getSortNum() {
            return sortNum;
        }

        public int getState() {
            return state;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setSettleCode(Object settleCode) {
            this.settleCode = settleCode;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
