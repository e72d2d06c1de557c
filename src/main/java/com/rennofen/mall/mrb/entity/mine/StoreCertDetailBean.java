/*
 * Carries the details of a store's certification submission: a leader name, image locations for
 * the identity and licence documents, a list of extra certificate images, the review result and a
 * popUps flag. Values go in through setters and come back unchanged through getters, and nothing
 * is checked or derived.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

public class StoreCertDetailBean implements Serializable {

    /**
     * id : 521
     * leaderName : 法人姓名
     * identityFrontUrl : 正面图片
     * identityBackUrl 反面图片
     * businessLicenceUrl : 营业执照图片
     * otherCerts : 其他图片
     * verifyRemark : 拒绝原因
     * verifyTime : 审核通过时间
     * verifyState : 审核状态 0:待审核，1：通过，9:拒绝
     */

    private int id;
    private String leaderName;
    private String identityFrontUrl;
    private String identityBackUrl;
    private String businessLicenceUrl;
    private String verifyRemark;
    private String verifyTime;
    /**
     * This is a plain int, so any value passed to the setter is kept; nothing here limits it to
     * the states listed above, and an unset instance reads 0.
     */
    private int verifyState;
    /**
     * setOtherCerts keeps the caller's list reference, so later changes to that list show through
     * getOtherCerts; the field is null if it is never set.
     */
    private List<String> otherCerts;
    /**
     * This field is not in the list above; it defaults to false and is read through isPopUps.
     */
    private boolean popUps;

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public int getId() {
        return id;
    }

    public String getIdentityBackUrl() {
        return identityBackUrl;
    }

    public String getIdentityFrontUrl() {
        return identityFrontUrl;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public List<String> getOtherCerts() {
        return otherCerts;
    }

    public String getVerifyRemark() {
        return verifyRemark;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public boolean isPopUps() {
        return popUps;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityBackUrl(String identityBackUrl) {
        this.identityBackUrl = identityBackUrl;
    }

    public void setIdentityFrontUrl(String identityFrontUrl) {
        this.identityFrontUrl = identityFrontUrl;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setOtherCerts(List<String> otherCerts) {
        this.otherCerts = otherCerts;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public void setVerifyRemark(String verifyRemark) {
        this.verifyRemark = verifyRemark;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
