/*
 * Describes one entry in a list of artisans as a mutable value holder, with the nested ServerType
 * used for the elements of its labels list. Callers fill it through setters and read it through
 * getters; no method computes, validates or relates fields. The two list fields are stored by
 * reference, so the list passed to setCertificates or setLabels is the same object the getter
 * later returns, and changes made through either side are seen by both. Unset int and double
 * fields read 0, and unset String, List and Integer fields read null.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

public class ArtisansListEntity implements Serializable {

    /**
     * actualScore and totalScore are independent ints; nothing here derives either one from the
     * other, from star or from niceCommRate.
     */
    private int actualScore;
    private String address;
    private String affiliationName;
    /**
     * age is kept as a String, unlike workingYears, so it is never parsed or checked as a number
     * here.
     */
    private String age;
    /**
     * bakUrl, frontUrl and photoUrl are plain Strings stored without any format check.
     */
    private String bakUrl;
    private String beauticianCode;
    private int beauticianState;
    /**
     * certificate and certificates are separate fields; setting the list does not update the
     * single String, and the reverse.
     */
    private String certificate;
    private List<String> certificates;
    private int concernNum;
    private String createTime;
    private String demand;
    private String frontUrl;
    /**
     * gender is an int with no range check; an unset instance reads 0.
     */
    private int gender;
    private String goodAtProject;
    private int id;
    private String introduction;
    private String joiningTime;
    /**
     * May be null if setLabels was never called, so readers iterating it must check first; an
     * empty list and null are different states.
     */
    private List<ServerType> labels;
    /**
     * latitude and longitude default to 0.0, which is itself a valid coordinate, so an unset
     * location reads the same as the point at 0, 0.
     */
    private double latitude;
    private double longitude;
    private String name;
    /**
     * Kept as an int, so any fractional rate must be rounded or truncated by the caller before
     * setNiceCommRate.
     */
    private int niceCommRate;
    private String nickName;
    private String photoUrl;
    private String position;
    /**
     * recruitId is a String while id and verifyId are ints, so the identifiers here are not
     * interchangeable.
     */
    private String recruitId;
    /**
     * relationShip is a plain int stored as given; its values are decided by whoever fills the
     * object.
     */
    private int relationShip;
    private String settleCode;
    private int severNum;
    /**
     * star is a double here, while BreakContractEntity keeps its star as a float.
     */
    private double star;
    private int state;
    private String storeCode;
    private String storeName;
    private String tel;
    private int totalScore;
    private int verifyId;
    private int verifyState;
    /**
     * The only boxed number in this class: null means no value was set, distinct from 0, and
     * assigning a null getWorkingYears() to an int throws NullPointerException on unboxing.
     */
    private Integer workingYears;

    public int getActualScore() {
        return actualScore;
    }

    public String getAddress() {
        return address;
    }

    public String getAffiliationName() {
        return affiliationName;
    }

    public String getAge() {
        return age;
    }

    public String getBakUrl() {
        return bakUrl;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public int getBeauticianState() {
        return beauticianState;
    }

    public String getCertificate() {
        return certificate;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object.
     */
    public List<String> getCertificates() {
        return certificates;
    }

    public int getConcernNum() {
        return concernNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDemand() {
        return demand;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getGoodAtProject() {
        return goodAtProject;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJoiningTime() {
        return joiningTime;
    }

    public List<ServerType> getLabels() {
        return labels;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getNiceCommRate() {
        return niceCommRate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public int getRelationShip() {
        return relationShip;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public int getSeverNum() {
        return severNum;
    }

    public double getStar() {
        return star;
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

    public String getTel() {
        return tel;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getVerifyId() {
        return verifyId;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public Integer getWorkingYears() {
        return workingYears;
    }

    public void setActualScore(int actualScore) {
        this.actualScore = actualScore;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAffiliationName(String affiliationName) {
        this.affiliationName = affiliationName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBakUrl(String bakUrl) {
        this.bakUrl = bakUrl;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public void setBeauticianState(int beauticianState) {
        this.beauticianState = beauticianState;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list show through
     * getCertificates.
     */
    public void setCertificates(List<String> certificates) {
        this.certificates = certificates;
    }

    public void setConcernNum(int concernNum) {
        this.concernNum = concernNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoodAtProject(String goodAtProject) {
        this.goodAtProject = goodAtProject;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJoiningTime(String joiningTime) {
        this.joiningTime = joiningTime;
    }

    /**
     * Stores the caller's list reference directly, so the caller and this object share one list.
     */
    public void setLabels(List<ServerType> labels) {
        this.labels = labels;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNiceCommRate(int niceCommRate) {
        this.niceCommRate = niceCommRate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public void setRelationShip(int relationShip) {
        this.relationShip = relationShip;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setSeverNum(int severNum) {
        this.severNum = severNum;
    }

    public void setStar(double star) {
        this.star = star;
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

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setVerifyId(int verifyId) {
        this.verifyId = verifyId;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    /**
     * Accepts null, which leaves workingYears in its not-set state.
     */
    public void setWorkingYears(Integer workingYears) {
        this.workingYears = workingYears;
    }

    /**
     * Static nested, so instances are built on their own without an enclosing ArtisansListEntity.
     * It implements Serializable itself so that serializing an ArtisansListEntity does not fail on
     * the elements of a non-empty labels list.
     */
    public static class ServerType implements Serializable{

        private int id;
        private String imageUrl;
        private String name;
        /**
         * parentId is just an int; nothing here links it to another ServerType's id.
         */
        private int parentId;
        private String settleCode;
        /**
         * sortNum is only stored; nothing in this class orders labels by it, so ordering is left
         * to whoever builds or reads the list.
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

        public String getSettleCode() {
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

        public void setSettleCode(String settleCode) {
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
