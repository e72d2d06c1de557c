/*
 * Carries one employee's profile as plain data: an employee record, an organization object, a list
 * of permission strings and a list of role records, each reached through a matching getter and
 * setter. No method computes anything. Getters hand back the stored references and setters
 * overwrite them, so the object holds whatever a caller or a deserializer last put there. The two
 * nested static classes are the element types for the employee and roles fields, and each can be
 * built on its own without an enclosing UserInfoEntity.
 */
package com.rennofen.mall.mrb.entity.response;

import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of the whole object works only if the organization object and the list
 * implementations placed in the fields are themselves serializable, because they are written out
 * with it. No serialVersionUID is declared, so the runtime derives one from the class shape, and
 * adding or removing fields makes data serialized before the change unreadable.
 */
public class UserInfoEntity implements Serializable {

    private EmployeeBean employee;
    private OrganizationModelV2 organization;
    /**
     * Entries are kept as received, with no check against duplicates or empty strings. The field
     * stays null until setPermissions is called.
     */
    private List<String> permissions;
    /**
     * Null until setRoles runs, so a null field and an empty list are different states that
     * callers must handle separately.
     */
    private List<RoleBean> roles;

    /**
     * Returns null until setEmployee has been called, so callers reading its fields need a null
     * check first.
     */
    public EmployeeBean getEmployee() {
        return employee;
    }

    /**
     * Null until setOrganization runs; nothing in this class reads or checks the organization's
     * contents.
     */
    public OrganizationModelV2 getOrganization() {
        return organization;
    }

    /**
     * Returns the same list object that was set, not a copy, so adding to or clearing the result
     * also changes this entity's permissions.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * Like getPermissions, hands back the stored list itself, so changes made through the result
     * are seen by every holder of this entity.
     */
    public List<RoleBean> getRoles() {
        return roles;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    public void setOrganization(OrganizationModelV2 organization) {
        this.organization = organization;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setRoles(List<RoleBean> roles) {
        this.roles = roles;
    }

    /**
     * Static nested, so instances need no outer UserInfoEntity. Every field is a String or an int
     * with no parsing or checking, and an int that was never set reads as 0 rather than null, so a
     * real 0 cannot be told apart from an absent value.
     */
    public static class EmployeeBean implements Serializable {

        private String account;
        private String avatar;
        /**
         * Dates and times in this class, such as birthday, createTime, updateTime and loginDate,
         * stay as raw strings in whatever format was supplied; nothing here parses or compares
         * them.
         */
        private String birthday;
        private String brandCode;
        private String brandName;
        private String companyName;
        private String createBy;
        private String createTime;
        private String employeeCode;
        private int employeeType;
        private int gender;
        private int id;
        /**
         * Flags such as isAdmin and isDelete are ints rather than booleans, so any number passed
         * to the setter is kept as is. The class gives no meaning to particular values.
         */
        private int isAdmin;
        private int isDelete;
        private String jobNumber;
        private String loginDate;
        private String loginIp;
        private String nickname;
        private String password;
        private String postCode;
        private String postLevelCode;
        private String postName;
        private String settleCode;
        private int state;
        private String storeCode;
        private String storeName;
        private String tel;
        private String updateBy;
        private String updateTime;
        private String userName;
        private int workingYears;


        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public int getEmployeeType() {
            return employeeType;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getPostLevelCode() {
            return postLevelCode;
        }

        public String getPostName() {
            return postName;
        }

        public String getSettleCode() {
            return settleCode;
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

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public int getWorkingYears() {
            return workingYears;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
        }

        public void setEmployeeType(int employeeType) {
            this.employeeType = employeeType;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setPostLevelCode(String postLevelCode) {
            this.postLevelCode = postLevelCode;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setSettleCode(String settleCode) {
            this.settleCode = settleCode;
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

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWorkingYears(int workingYears) {
            this.workingYears = workingYears;
        }
    }

    /**
     * Static nested element type of the roles list. It holds an employeeCode together with role
     * and group codes and names, all stored as given with no check that they match one another.
     */
    public static class RoleBean implements Serializable {

        private String employeeCode;
        private String groupCode;
        private String groupName;
        private int id;
        private String roleCode;
        /**
         * A field separate from roleCode; setting one never changes the other.
         */
        private String roleCodeUndo;
        private String roleName;

        public String getEmployeeCode() {
            return employeeCode;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleCodeUndo() {
            return roleCodeUndo;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public void setRoleCodeUndo(String roleCodeUndo) {
            this.roleCodeUndo = roleCodeUndo;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
