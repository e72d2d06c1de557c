/*
 * Carries the result of an audit as a serializable bean whose fields each have a getter and setter
 * that pass values through unchanged. The numeric codes stay raw ints and are never checked
 * against the meanings listed above the fields, and unset strings stay null. Because auditState
 * defaults to 0, an object whose state was never set reads as not passed.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 审核结果实体类
 */

public class AuditResultEntity implements Serializable{
    /**
     * auditState : 0      审核状态 0未通过  1通过
     * authType : 1        1普通账户  2个人品牌 3企业品牌
     * employeeCount : 0    员工数量
     * idNumber :           身份证号码
     * phone :              手机号
     * pop : 0              pop值
     * projectCount : 0     服务项目数量
     * realName :           真实姓名
     * rejectionReasons :   未通过原因
     * verifyMethod : 1    1个人品牌 3企业认证 2未认证
     */

    private int auditState;
    /**
     * The default 0 matches none of the three listed account types.
     */
    private int authType;
    private int employeeCount;
    /**
     * The ID number and phone are held as Strings, so leading zeros and any formatting survive
     * unchanged.
     */
    private String idNumber;
    private String phone;
    private int pop;
    private int projectCount;
    private String realName;
    /**
     * The rejection reason is read only as text, and nothing here clears it when auditState
     * becomes 1.
     */
    private String rejectionReasons;
    /**
     * These codes differ from authType's codes: 2 means personal brand there but unverified here,
     * so the two fields must not share constants.
     */
    private int verifyMethod;

    public int getAuditState() {
        return auditState;
    }

    public int getAuthType() {
        return authType;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public int getPop() {
        return pop;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public String getRealName() {
        return realName;
    }

    public String getRejectionReasons() {
        return rejectionReasons;
    }

    public int getVerifyMethod() {
        return verifyMethod;
    }

    /**
     * Any int is accepted, so values other than 0 and 1 are stored as they are.
     */
    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPop(int pop) {
        this.pop = pop;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRejectionReasons(String rejectionReasons) {
        this.rejectionReasons = rejectionReasons;
    }

    /**
     * Any int is stored here, including 0, which is not one of the listed methods.
     */
    public void setVerifyMethod(int verifyMethod) {
        this.verifyMethod = verifyMethod;
    }
}
