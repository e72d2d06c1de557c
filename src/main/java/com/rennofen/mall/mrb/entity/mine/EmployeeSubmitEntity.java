/*
 * Mutable request body for creating or editing an employee. It gathers profile fields, store and
 * post codes, and lists of roles, certificates and label ids. Callers fill it through setters, and
 * because the whole object is serialized, fields without a getter still reach the request. Field
 * names act as the wire keys, so renaming a field changes what the server receives.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新增/编辑员工时提交的员工信息，整体转成 JSON 作为请求体
 */
public class EmployeeSubmitEntity implements Serializable {

    /**
     * Has a setter but no getter, so it is written only to be sent with the body.
     */
    private String employeeCode;
    private String userName;
    private String avatar;
    /**
     * Primitive int, so an unset gender goes out as 0 rather than being left empty.
     */
    private int gender;
    private String birthday;
    /**
     * Boxed Integer, unlike gender and state, so it can stay null to mark the years as not given
     * instead of holding 0.
     */
    private Integer workingYears;
    private String tel;
    private String account;
    private String jobNumber;
    private String storeCode;
    private String storeName;
    private String brandCode;
    private String postCode;
    private String postLevelCode;
    /**
     * There is no setter, so on an instance built through the setters this stays at its default of
     * 0.
     */
    private int enployeeType;
    /**
     * Written only through setState; there is no getter.
     */
    private int state;
    /**
     * The list is stored by reference, so later changes the caller makes to it show up in the
     * body.
     */
    private ArrayList<RolesBean> roles;
    /**
     * Certificates are plain strings, kept in the order the caller put them in the list.
     */
    private ArrayList<String> certificates;
    /**
     * serverTypeIds, specialtyIds and personalLabelIds hold numeric ids; a null list stays null
     * and is not replaced by an empty one.
     */
    private ArrayList<Integer> serverTypeIds;
    private ArrayList<Integer> specialtyIds;
    private ArrayList<Integer> personalLabelIds;

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getWorkingYears() {
        return workingYears;
    }

    public void setWorkingYears(Integer workingYears) {
        this.workingYears = workingYears;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostLevelCode() {
        return postLevelCode;
    }

    public void setPostLevelCode(String postLevelCode) {
        this.postLevelCode = postLevelCode;
    }

    public int getEnployeeType() {
        return enployeeType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ArrayList<RolesBean> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<RolesBean> roles) {
        this.roles = roles;
    }

    public ArrayList<String> getCertificates() {
        return certificates;
    }

    public void setCertificates(ArrayList<String> certificates) {
        this.certificates = certificates;
    }

    public ArrayList<Integer> getServerTypeIds() {
        return serverTypeIds;
    }

    public void setServerTypeIds(ArrayList<Integer> serverTypeIds) {
        this.serverTypeIds = serverTypeIds;
    }

    /**
     * specialtyIds can be set but not read back from this class.
     */
    public void setSpecialtyIds(ArrayList<Integer> specialtyIds) {
        this.specialtyIds = specialtyIds;
    }

    public ArrayList<Integer> getPersonalLabelIds() {
        return personalLabelIds;
    }

    public void setPersonalLabelIds(ArrayList<Integer> personalLabelIds) {
        this.personalLabelIds = personalLabelIds;
    }
}
