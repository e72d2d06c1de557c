/*
 * Holds one brand entry for a list as a mutable set of fields behind plain getters and setters,
 * with no computation or checks. The counts are stored values, not derived from any collection
 * here, so they stay whatever the caller last set. Unset numbers read 0 and unset Strings read
 * null.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class BrandListEntity implements Serializable {

    private String address;
    private String brandCode;
    private String brandLogo;
    private String brandName;
    private String description;
    /**
     * employeeCount, projectCount and storeCount accept any int, including negatives, and are not
     * checked against each other.
     */
    private int employeeCount;
    private String landmark;
    /**
     * latitude and longitude default to 0.0, a real coordinate, so an unset location cannot be
     * told from the point at 0, 0.
     */
    private double latitude;
    private double longitude;
    /**
     * person and personPhone are plain Strings stored without format checks.
     */
    private String person;
    private String personPhone;
    private int projectCount;
    private String settleCode;
    /**
     * state is a plain int; unset it reads 0.
     */
    private int state;
    private int storeCount;

    public String getAddress() {
        return address;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDescription() {
        return description;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public String getLandmark() {
        return landmark;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPerson() {
        return person;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public int getState() {
        return state;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }
}
