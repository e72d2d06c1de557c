/*
 * Holds a profile record as a Serializable bean: text for age, address, intro, leader name and
 * mobile, plus an auth state and verify state, a verify remark and time, working years, a list of
 * certificate strings and a list of ServiceType entries. All members are plain accessors with no
 * null handling or copying, so each getter returns exactly what was stored, including null.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.List;

public class PersonalSettledEntity implements Serializable {

    private String age;
    private int authState;
    private String companyAddr;
    private int gender;
    private String goodAtProject;
    private String intro;
    private String leaderName;
    private String mobile;
    private String specificAddress;
    private String verifyRemark;
    private int verifyState;
    /**
     * A String here, unlike the Object-typed verifyTime in LoginUserEntity's settle record, so
     * only text can be stored.
     */
    private String verifyTime;
    /**
     * The only nullable number in this class; the other numeric fields are primitive ints that
     * default to 0. getWorkingYears can return null, and unboxing that result into an int throws
     * NullPointerException.
     */
    private Integer workingYears;
    /**
     * Both lists are stored and returned by reference and may be null. Whether they serialize
     * depends on the runtime List implementation and on their elements; String and ServiceType are
     * Serializable.
     */
    private List<String> certificates;
    private List<ServiceType> servers;

    /**
     * Id and name pair for one entry of servers; id reads 0 and name reads null when unset.
     */
    public static class ServiceType implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getAge() {
        return age;
    }

    public int getAuthState() {
        return authState;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public int getGender() {
        return gender;
    }

    public String getGoodAtProject() {
        return goodAtProject;
    }

    public String getIntro() {
        return intro;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSpecificAddress() {
        return specificAddress;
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

    public Integer getWorkingYears() {
        return workingYears;
    }

    public List<String> getCertificates() {
        return certificates;
    }

    public List<ServiceType> getServers() {
        return servers;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoodAtProject(String goodAtProject) {
        this.goodAtProject = goodAtProject;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSpecificAddress(String specificAddress) {
        this.specificAddress = specificAddress;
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

    public void setWorkingYears(Integer workingYears) {
        this.workingYears = workingYears;
    }

    public void setCertificates(List<String> certificates) {
        this.certificates = certificates;
    }

    public void setServers(List<ServiceType> servers) {
        this.servers = servers;
    }
}
