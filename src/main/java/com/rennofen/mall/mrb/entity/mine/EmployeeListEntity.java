/*
 * Read-only summary of one employee for list rows: identity, profile basics and the store, brand
 * and company names. Every field has only a getter, so values come from deserialization, and
 * missing keys leave strings null and numbers at zero.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 员工列表中的一名员工
 */
public class EmployeeListEntity implements Serializable {

    private int id;
    private String employeeCode;
    private String userName;
    private String avatar;
    private int gender;
    /**
     * Kept as a raw string; no date parsing happens here, so the format is whatever the source
     * sent.
     */
    private String birthday;
    /**
     * Primitive int, so an absent value reads as 0 years rather than as unknown.
     */
    private int workingYears;
    private String jobNumber;
    private String postName;
    private String storeName;
    private String brandName;
    private String companyName;

    public int getId() {
        return id;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getWorkingYears() {
        return workingYears;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getPostName() {
        return postName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
