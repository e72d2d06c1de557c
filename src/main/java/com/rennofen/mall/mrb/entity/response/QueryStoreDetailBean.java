/*
 * Holds one store's detail record as plain fields with matching getters and setters, plus two
 * nested beans: one for the brand and one for each service type entry. The only computed getter is
 * getId, which turns the stored string id into an int; every other accessor reads or writes its
 * field directly. The outer class and both nested beans implement Serializable, so an instance can
 * go through Java serialization only if whatever sits in its Object-typed fields and its lists is
 * serializable too. Nothing here checks values, so unset numbers read as 0 or 0.0 and unset
 * references read as null.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.List;

public class QueryStoreDetailBean implements Serializable {

    /**
     * Kept as a String even though getId returns an int. The setter stores the text unchanged, and
     * the conversion runs again on every read.
     */
    private String id;
    private String storeName;
    /**
     * Primitive ints such as star, serviceNum, storeType, state, verifyState, orderNum and
     * collectNum start at 0, so a value that was never set cannot be told apart from a real 0.
     */
    private int star;
    private int serviceNum;
    private String tel;
    private int storeType;
    /**
     * Coordinates are primitive doubles that default to 0.0. A store that never received them
     * reports 0.0, 0.0 rather than null, and no range check is made here.
     */
    private double latitude;
    private double longitude;
    private String logo;
    private String intro;
    private String storeCode;
    private String settleCode;
    private int state;
    private String leaderName;
    private String mobile;
    private String storeAddr;
    private String brandName;
    private String businessStartTime;
    private String businessEndTime;
    private int verifyState;
    private int orderNum;
    /**
     * Fields typed Object, here and below, accept any value the setter gets and hand it back
     * unchanged. Callers must check its runtime type before casting, and it must be serializable
     * for the whole bean to serialize.
     */
    private Object projects;
    private Object collect;
    private Object businessStartTimeInt;
    private Object businessEndTimeInt;
    private int collectNum;
    private String specificAddr;
    /**
     * Distance is stored as text, not as a number, so any arithmetic or sorting by distance needs
     * the caller to parse it first.
     */
    private String distanceMeters;
    private String companyName;
    /**
     * Nested brand record. Its brandName, companyName, settleCode and verifyState are separate
     * from the outer fields of the same names, and nothing here keeps the two copies equal.
     */
    private BrandBean brand;

    private Object location;
    private Object serverIds;
    private Object serverNames;

    /**
     * Uses the label type nested in ShopStoreDetailBean rather than one declared here, so both
     * beans share that element type.
     */
    private List<ShopStoreDetailBean.LabelsBean> labels;
    private List<ServerTypesBean> serverTypes;


    public BrandBean getBrand() {
        return brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public Object getBusinessEndTimeInt() {
        return businessEndTimeInt;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public Object getBusinessStartTimeInt() {
        return businessStartTimeInt;
    }

    public Object getCollect() {
        return collect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDistanceMeters() {
        return distanceMeters;
    }

    // The id arrives as a string; 0 when it is missing or not numeric.
    public int getId() {
        // Integer.parseInt throws NumberFormatException for null, empty text, non-digits or values
        // outside int range. For example, "0042" gives 42, while "12a" or "3000000000" fall
        // through to the catch.
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            // Any failure prints a stack trace and yields 0. A stored id of "0" and an unparsable
            // one therefore read the same, and callers cannot use 0 to tell them apart.
            e.printStackTrace();
            return 0;
        }
    }

    public String getIntro() {
        return intro;
    }

    public List<ShopStoreDetailBean.LabelsBean> getLabels() {
        return labels;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public Object getLocation() {
        return location;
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

    public Object getProjects() {
        return projects;
    }

    public Object getServerIds() {
        return serverIds;
    }

    public Object getServerNames() {
        return serverNames;
    }

    public List<ServerTypesBean> getServerTypes() {
        return serverTypes;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public String getSettleCode() {
        return settleCode;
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

    public int getVerifyState() {
        return verifyState;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBusinessEndTimeInt(Object businessEndTimeInt) {
        this.businessEndTimeInt = businessEndTimeInt;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setBusinessStartTimeInt(Object businessStartTimeInt) {
        this.businessStartTimeInt = businessStartTimeInt;
    }

    public void setCollect(Object collect) {
        this.collect = collect;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDistanceMeters(String distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    /**
     * Takes the id as text, the opposite type of getId, so an id read with getId must be turned
     * back into a String before it can be written here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getLabels; setServerTypes behaves the same way.
     */
    public void setLabels(List<ShopStoreDetailBean.LabelsBean> labels) {
        this.labels = labels;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setLocation(Object location) {
        this.location = location;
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

    public void setProjects(Object projects) {
        this.projects = projects;
    }

    public void setServerIds(Object serverIds) {
        this.serverIds = serverIds;
    }

    public void setServerNames(Object serverNames) {
        this.serverNames = serverNames;
    }

    public void setServerTypes(List<ServerTypesBean> serverTypes) {
        this.serverTypes = serverTypes;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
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

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    /**
     * Brand record nested in the store detail. It is a plain holder whose accessors only read and
     * write fields, with no logic of its own.
     */
    public static class BrandBean implements Serializable {

        /**
         * Unlike the outer id, this id is a primitive int with no parsing step, and it defaults to
         * 0 when unset.
         */
        private int id;
        private String brandName;
        private String brandLogo;
        private String brandImage;
        private String remark;
        private String companyName;
        private int verifyState;
        private int brandState;
        /**
         * createTime, verifyRemark and verifyTime are untyped, so their stored form is whatever
         * was set; no conversion to a date or text happens here.
         */
        private Object createTime;
        private Object verifyRemark;
        private Object verifyTime;
        private int isDelete;
        private String settleCode;

        public String getBrandImage() {
            return brandImage;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getBrandState() {
            return brandState;
        }

        public String getCompanyName() {
            return companyName;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettleCode() {
            return settleCode;
        }

        public Object getVerifyRemark() {
            return verifyRemark;
        }

        public int getVerifyState() {
            return verifyState;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public void setBrandImage(String brandImage) {
            this.brandImage = brandImage;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandState(int brandState) {
            this.brandState = brandState;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettleCode(String settleCode) {
            this.settleCode = settleCode;
        }

        public void setVerifyRemark(Object verifyRemark) {
            this.verifyRemark = verifyRemark;
        }

        public void setVerifyState(int verifyState) {
            this.verifyState = verifyState;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }
    }


    /**
     * Service type entry listed under serverTypes. Like BrandBean it only holds fields, and its
     * id, parentId, sortNum and state default to 0 when unset. Nothing here orders a list of these
     * by sortNum or links entries through parentId.
     */
    public static class ServerTypesBean implements Serializable {

        private int id;
        private String imageUrl;
        private String name;
        private int parentId;
        private int sortNum;
        private int state;
        /**
         * Typed Object here, while the outer bean and BrandBean hold settleCode as a String, so
         * values from the two cannot be compared without a type check.
         */
        private Object settleCode;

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
