/*
 * Read-only affiliation or termination request from an applicant, with profile data and two int
 * codes for the kind of request and its progress.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 挂靠/解约申请：type 0 挂靠、1 解约；applyState 0 待处理、1 已同意、2 已拒绝
 */
public class SignContractApplyEntity implements Serializable {

    private int id;
    private String name;
    private String photoUrl;
    private int gender;
    /**
     * A string as sent, not a number.
     */
    private String age;
    private String createTime;
    /**
     * type and applyState are independent codes; a pending termination, for example, is type 1
     * with applyState 0.
     */
    private int type;
    private int applyState;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public int getApplyState() {
        return applyState;
    }
}
