/*
 * Summarises one store as a mutable bean, with a nested AuthStatusBean of five verification flags.
 * Most accessors pass values straight through. The two float amounts, however, are stored as
 * numbers and read back as Strings produced by StringUtil.getPrice2thousand. The getter and setter
 * types therefore differ, and a get-then-set round trip does not compile. authStatus may be null,
 * because nothing here creates a default AuthStatusBean.
 */
package com.rennofen.mall.mrb.entity.response;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

public class CloudStoreManageEntity implements Serializable{

    private String address;
    /**
     * Null until setAuthStatus is called; callers must check before calling isAllAuth or the other
     * flags.
     */
    private AuthStatusBean authStatus;
    private String brandCode;
    private String createTime;
    private int employeeCount;
    private String logo;
    private String person;
    private String personPhone;
    private int projectNum;
    /**
     * A float keeps about seven significant digits. For example, 12345678.9f is stored as
     * 12345679, and the formatter starts from that rounded value.
     */
    private float saleAmount;
    private String storeCode;
    private String settleCode;
    private String storeImage;
    private String storeName;
    private int storeType;
    /**
     * Same float precision limit as saleAmount, and it is also exposed only as a formatted String.
     */
    private float totalIncome;


    public String getAddress() {
        return address;
    }


    public AuthStatusBean getAuthStatus() {
        return authStatus;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getPerson() {
        return person;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public int getProjectNum() {
        return projectNum;
    }

    /**
     * Returns the amount after formatting by StringUtil.getPrice2thousand rather than the raw
     * float, so callers needing arithmetic cannot get the number back through this bean.
     */
    public String getSaleAmount() {
        return StringUtil.getPrice2thousand(saleAmount);
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreType() {
        return storeType;
    }

    /**
     * Same formatting path as getSaleAmount, applied to totalIncome.
     */
    public String getTotalIncome() {
        return StringUtil.getPrice2thousand(totalIncome);
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public void setAuthStatus(AuthStatusBean authStatus) {
        this.authStatus = authStatus;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }


    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }


    /**
     * Takes a float while getSaleAmount returns a String, so the pair is not a matching property
     * type.
     */
    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * Static nested class, so it needs no enclosing CloudStoreManageEntity instance. It is
     * Serializable, which the outer class needs for serializing its authStatus field.
     */
    public static class AuthStatusBean implements Serializable{

        /**
         * Stored independently of the other four flags. Setting those four to true leaves allAuth
         * false unless setAllAuth(true) is also called.
         */
        private boolean allAuth;
        private boolean businessLicenseAuthStatus;
        private boolean legalPersonAuthStatus;
        private boolean operatorPersonAuthStatus;
        private boolean perfectInfo;

        public boolean isAllAuth() {
            return allAuth;
        }

        public boolean isBusinessLicenseAuthStatus() {
            return businessLicenseAuthStatus;
        }

        public boolean isLegalPersonAuthStatus() {
            return legalPersonAuthStatus;
        }

        public boolean isOperatorPersonAuthStatus() {
            return operatorPersonAuthStatus;
        }

        public boolean isPerfectInfo() {
            return perfectInfo;
        }

        public void setAllAuth(boolean allAuth) {
            this.allAuth = allAuth;
        }

        public void setBusinessLicenseAuthStatus(boolean businessLicenseAuthStatus) {
            this.businessLicenseAuthStatus = businessLicenseAuthStatus;
        }

        public void setLegalPersonAuthStatus(boolean legalPersonAuthStatus) {
            this.legalPersonAuthStatus = legalPersonAuthStatus;
        }

        public void setOperatorPersonAuthStatus(boolean operatorPersonAuthStatus) {
            this.operatorPersonAuthStatus = operatorPersonAuthStatus;
        }

        public void setPerfectInfo(boolean perfectInfo) {
            this.perfectInfo = perfectInfo;
        }
    }
}
