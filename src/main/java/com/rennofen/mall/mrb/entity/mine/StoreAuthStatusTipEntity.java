/*
 * Holds five separate yes/no flags about a store's verification progress, each with a getter and
 * setter, and is Serializable so it can be written and read with Java serialization.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class StoreAuthStatusTipEntity implements Serializable {


    /**
     * allAuth : true
     * businessLicenseAuthStatus : true
     * legalPersonAuthStatus : true
     * operatorPersonAuthStatus : true
     * perfectInfo : true
     */

    private boolean allAuth;
    /**
     * Each flag is false until its setter runs, so an instance that was never filled in reads as
     * not done.
     */
    private boolean businessLicenseAuthStatus;
    private boolean legalPersonAuthStatus;
    private boolean operatorPersonAuthStatus;
    private boolean perfectInfo;

    /**
     * Returns only the stored value; it is not derived from the other four flags, and setting
     * those does not change it.
     */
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
