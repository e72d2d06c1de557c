/*
 * Describes one store: identity codes, company and store names, counters and scores, opening
 * hours, contact numbers, coordinates, address, certification fields and brand values. Most
 * members are plain getters and setters. Equality, however, rests on storeCode alone, so two
 * instances count as the same store whenever their codes match, whatever their other fields hold.
 * equals and hashCode share that one key, which lets hash-based collections and list lookups treat
 * instances with matching codes as duplicates. Several fields are typed Object and are returned
 * exactly as stored.
 */
package com.rennofen.mall.mrb.entity.mine;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class StoreEntity implements Serializable {

    /**
     * Like the other int fields this defaults to 0; id plays no part in equality, only storeCode
     * does.
     */
    private int id;
    private String storeCode;
    private String companyName;
    private int shelf;
    private int isDelete;
    /**
     * Object-typed fields such as this one accept any value, so code that reads them must check
     * the runtime type before casting.
     */
    private Object createTime;
    private Object concernNum;
    private int orderNum;
    private int serviceNum;
    /**
     * Stored as given; nothing here ties star to totalScore or actualScore, so any relation
     * between them is kept by whoever sets them.
     */
    private double star;
    private int totalScore;
    private int actualScore;
    private String intro;
    private String logo;
    private String businessStartTime;
    private String businessEndTime;
    private String mobile;
    private String tel;
    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart here from a store
     * actually placed at 0.0.
     */
    private double latitude;
    private double longitude;
    private String settleCode;
    private int storeType;
    private int state;
    private String storeName;
    private String storeAddr;
    private String specificAddr;
    private String leaderName;
    private Object identityFrontUrl;
    private Object identityBackUrl;
    private Object businessLicenceUrl;
    private Object verifyRemark;
    private Object verifyTime;
    private int verifyState;
    private Object brandId;
    private Object brandName;

    public Object getConcernNum() {
        return concernNum;
    }

    public void setConcernNum(Object concernNum) {
        this.concernNum = concernNum;
    }

    /**
     * Returns true only when obj is a StoreEntity and this instance has a non-null storeCode equal
     * to obj's code; every other field is ignored. For example, two entities with storeCode "A1"
     * but ids 3 and 7 are equal. An instance whose storeCode is null equals nothing, itself
     * included, because the null check on storeCode comes first.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // instanceof is false for null, so the null test above only returns early; subclasses of
        // StoreEntity also pass this test.
        if (obj instanceof StoreEntity) {
            StoreEntity bean = (StoreEntity) obj;
            String code = bean.getStoreCode();
            if (storeCode != null && storeCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes storeCode and falls back to 0 when it is null, so equal instances, which must share a
     * non-null code, always get the same hash.
     */
    @Override
    public int hashCode() {
        return storeCode != null ? storeCode.hashCode() : 0;
    }

    public int getActualScore() {
        return actualScore;
    }

    public Object getBrandId() {
        return brandId;
    }

    public Object getBrandName() {
        return brandName;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public Object getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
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

    public Object getIdentityBackUrl() {
        return identityBackUrl;
    }

    public Object getIdentityFrontUrl() {
        return identityFrontUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Returned as a plain Object; callers decide what type it holds.
     */
    public Object getLabels() {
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

    public double getStar() {
        return star;
    }

    public int getState() {
        return state;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    /**
     * storeCode is the equality key, so changing it with setStoreCode on an instance already held
     * in a HashSet or used as a HashMap key leaves it filed under the old hash.
     */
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

    public Object getVerifyRemark() {
        return verifyRemark;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public Object getVerifyTime() {
        return verifyTime;
    }

    /**
     * These two fields are declared after the getters that read them; in Java, the order of field
     * declarations has no effect on access.
     */
    private Object labels;
    private Object projects;


    public void setActualScore(int actualScore) {
        this.actualScore = actualScore;
    }

    public void setBrandId(Object brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBusinessLicenceUrl(Object businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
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

    public void setIdentityBackUrl(Object identityBackUrl) {
        this.identityBackUrl = identityBackUrl;
    }

    public void setIdentityFrontUrl(Object identityFrontUrl) {
        this.identityFrontUrl = identityFrontUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLabels(Object labels) {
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

    public void setStar(double star) {
        this.star = star;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    /**
     * Setting a new code changes what this instance equals and its hash code.
     */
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
