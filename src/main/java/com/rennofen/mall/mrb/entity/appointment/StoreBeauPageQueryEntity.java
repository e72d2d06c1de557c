/*
 * Carries one store-linked person's profile (names, contact details, job number, coordinates,
 * scores, integer state codes, labels and specialties) on top of the members inherited from
 * OrderItemEntity. Each field has a plain getter and setter with no checks, defaults or
 * conversion, so every value comes back exactly as it was set, and primitive fields read 0 until
 * then. Specialties are trees of the nested SpecialtyBean, linked through each node's children
 * list and held in two separate lists on the record. The record and its nested node type both
 * implement Serializable so an instance can go through Java serialization.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding, removing or retyping a member changes it, and bytes written before such a change then
 * fail to deserialize with InvalidClassException.
 */
public class StoreBeauPageQueryEntity extends OrderItemEntity implements Serializable {

    /**
     * actualScore and totalScore are separate ints, and nothing here keeps one at or below the
     * other. Any ratio between them must guard against a totalScore of 0.
     */
    private int actualScore;
    private String address;
    private String affiliationName;
    /**
     * age is held as text while workingYears is an int, so the two cannot be compared without
     * parsing age first. An unset age is null rather than 0.
     */
    private String age;
    private int authState;
    private String bakUrl;
    private float beauStar;
    private int concernNum;
    private String createTime;
    private int examState;
    private String frontUrl;
    private int gender;
    private int id;
    private String jobNumber;
    private String joiningTime;
    /**
     * An unset latitude and longitude both stay 0.0, which is itself a valid coordinate, so these
     * fields alone cannot tell a missing location from one at 0, 0.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String nickName;
    private String position;
    private int serviceState;
    private int severNum;
    private int state;
    private String storeName;
    private String tel;
    private int totalScore;
    private int verifyId;
    private int verifyState;
    private int workingYears;
    private String photoUrl;
    /**
     * The list getters return the stored reference, not a copy, so changing a list obtained from
     * this record changes the record. Each list stays null until its setter runs.
     */
    private List<ServiceTypeEntity> labels;
    /**
     * specialty and specialties are distinct lists of the same node type, and setting one leaves
     * the other untouched. A reader must know which of the two its data fills.
     */
    private List<SpecialtyBean> specialty;
    private List<SpecialtyBean> specialties;
    private int niceCommRate;
    /**
     * The field is spelled relationship but its accessors are getRelationShip and setRelationShip.
     * Tools that map by field name and tools that map by accessor name therefore see this value
     * under different names, and renaming either side changes what one of them sees.
     */
    private int relationship;
    private String settleCode;
    private int beauticianState;
    private String beauticianCode;
    private String storeCode;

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

    public int getAuthState() {
        return authState;
    }

    public String getBakUrl() {
        return bakUrl;
    }

    public float getBeauStar() {
        return beauStar;
    }

    public int getConcernNum() {
        return concernNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getExamState() {
        return examState;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getJoiningTime() {
        return joiningTime;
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

    public String getNickName() {
        return nickName;
    }

    public String getPosition() {
        return position;
    }

    public int getServiceState() {
        return serviceState;
    }

    public int getSeverNum() {
        return severNum;
    }

    public int getState() {
        return state;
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

    public int getWorkingYears() {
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

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setBakUrl(String bakUrl) {
        this.bakUrl = bakUrl;
    }

    public void setBeauStar(float beauStar) {
        this.beauStar = beauStar;
    }

    public void setConcernNum(int concernNum) {
        this.concernNum = concernNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExamState(int examState) {
        this.examState = examState;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setJoiningTime(String joiningTime) {
        this.joiningTime = joiningTime;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public void setSeverNum(int severNum) {
        this.severNum = severNum;
    }

    public void setState(int state) {
        this.state = state;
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

    public void setWorkingYears(int workingYears) {
        this.workingYears = workingYears;
    }

    public void setLabels(List<ServiceTypeEntity> labels) {
        this.labels = labels;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<ServiceTypeEntity> getLabels() {
        return labels;
    }

    public List<SpecialtyBean> getSpecialty() {
        return specialty;
    }

    public void setSpecialty(List<SpecialtyBean> specialty) {
        this.specialty = specialty;
    }

    public void setNiceCommRate(int niceCommRate) {
        this.niceCommRate = niceCommRate;
    }

    public int getNiceCommRate() {
        return niceCommRate;
    }

    public void setSpecialties(List<SpecialtyBean> specialties) {
        this.specialties = specialties;
    }

    public List<SpecialtyBean> getSpecialties() {
        return specialties;
    }

    public void setRelationShip(int relationship) {
        this.relationship = relationship;
    }

    public int getRelationShip() {
        return relationship;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public int getBeauticianState() {
        return beauticianState;
    }

    public void setBeauticianState(int beauticianState) {
        this.beauticianState = beauticianState;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Each node holds an id, a name and its own child nodes, so a specialty tree of any depth is
     * stored as nested lists. It has to stay Serializable because the outer record's two specialty
     * lists hold it; otherwise serializing a record with a non-empty list would throw
     * NotSerializableException.
     */
    public static class SpecialtyBean implements Serializable {
        /**
         * children is null until set, so a recursive walk must treat null as a leaf. Nothing stops
         * a node from appearing in its own subtree, and such a walk would then never end.
         */
        private List<SpecialtyBean> children;
        private int id;
        private String name;

        public List<SpecialtyBean> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setChildren(List<SpecialtyBean> children) {
            this.children = children;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
