/*
 * Holds the fields of one business licence record as a mutable bean whose getters and setters pass
 * values through with no conversion or checks. The three numeric fields are primitive ints, so
 * they read 0 until set and can never be null. All String fields stay null until set. Dates,
 * capital and validity are kept as raw Strings, so any format or range check is left to the code
 * that reads them. The class is Serializable.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class BusinessLicenseInfoEntity implements Serializable {

    private String address;
    /**
     * Stored exactly as given; nothing here parses it as a number.
     */
    private String angle;
    private String business;
    /**
     * Kept as text, not a number, so any arithmetic on it needs parsing first.
     */
    private String capital;
    private String createTime;
    /**
     * A primitive int, so "never set" and "set to 0" are indistinguishable.
     */
    private int entityType;
    /**
     * A raw String with no date parsing; an invalid date is stored unchanged.
     */
    private String establishDate;
    private int id;
    /**
     * Held as an int here, while BrandStoreDetailBean keeps its isDelete as a String, so the two
     * cannot be compared directly.
     */
    private int isDelete;
    private String legalPerson;
    private String licenseImage;
    private String name;
    private String objCode;
    private String registerNumber;
    private String type;
    private String updateTime;
    /**
     * Free text with no parsing or expiry check in this class.
     */
    private String validPeriod;

    public String getAddress() {
        return address;
    }

    public String getAngle() {
        return angle;
    }

    public String getBusiness() {
        return business;
    }

    public String getCapital() {
        return capital;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEntityType() {
        return entityType;
    }

    public String getEstablishDate() {
        return establishDate;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public String getName() {
        return name;
    }

    public String getObjCode() {
        return objCode;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setEstablishDate(String establishDate) {
        this.establishDate = establishDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjCode(String objCode) {
        this.objCode = objCode;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }
}
