/*
 * Holds one signing application as a Serializable record: the applicant's personal details,
 * service labels, certificates, application codes and the reviewing store. Nested ServerType beans
 * fill the labels list. Every method reads or writes a single field, so none of the codes
 * documented in the field comments are enforced here.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignContractApplyInfoEntity implements Serializable {

    /**
     * id : 单独app需要的id
     * recruitId : 招聘表的id
     * beauticianCode : 用于查看申报单详情
     * name : 姓名
     * star : 星级
     * tel : 电话
     */
    private int id;
    /**
     * recruitId and id are separate ints, and both are 0 until set.
     */
    private int recruitId;
    private String beauticianCode;
    private String photoUrl;
    private String name;
    /**
     * star is a float and niceCommRate an int; neither is range-checked here.
     */
    private float star;
    private String tel;

    /**
     * relationShip : 签约申报单:0为待提交/草稿，1待全开单和审核单,2待自开单和审核单,3 全开单审核通过
     *  3 自开单
     */
    //申请单类型：1、首次申请 2、再次申请(此时applyState字段有效)
    private int type;
    //申请状态：0、待审核 1、已通过 2、未通过
    private int applyState;
    /**
     * relationShip is a bare int, so any value can be stored; the codes listed above are not
     * checked.
     */
    private int relationShip;
    /**
     * gender : 性别：1、男 0、女
     * age : 年龄
     * labels : 美娃擅长的服务项目
     * introduction : 个人介绍
     * certificates : 证书
     * reason : 申请理由
     * niceCommRate : 好评率
     * applyTime : 申请时间
     */

    private int gender;
    /**
     * age is kept as a String, so numeric comparison needs parsing first.
     */
    private String age;
    /**
     * labels is declared as a List but certificates as an ArrayList, so setCertificates accepts
     * only ArrayList instances. Both are stored and returned by reference and are null until set.
     */
    private List<ServerType> labels;
    private String introduction;
    private ArrayList<String> certificates;
    private String reason;
    private int niceCommRate;
    private String applyTime;

    /**
     * storeCode : 门店编码
     * storeName : 门店名称
     * verifyTime : 审核时间
     */

    private String storeCode;
    private String storeName;
    private String verifyTime;
    //签约时间
    private String signingTime;
    //离职原因
    private String resignReason;

    public String getAge() {
        return age;
    }

    public int getApplyState() {
        return applyState;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    /**
     * Returns the stored ArrayList itself, so adding or removing certificates through it changes
     * this object.
     */
    public ArrayList<String> getCertificates() {
        return certificates;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the live list of ServerType entries, or null if it was never set.
     */
    public List<ServerType> getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public int getNiceCommRate() {
        return niceCommRate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getReason() {
        return reason;
    }

    public int getRecruitId() {
        return recruitId;
    }

    public int getRelationShip() {
        return relationShip;
    }

    public String getResignReason() {
        return resignReason;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public float getStar() {
        return star;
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

    public int getType() {
        return type;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    /**
     * Stores the given list without copying, so later changes to it show up here.
     */
    public void setCertificates(ArrayList<String> certificates) {
        this.certificates = certificates;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLabels(List<ServerType> labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNiceCommRate(int niceCommRate) {
        this.niceCommRate = niceCommRate;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
    }

    public void setRelationShip(int relationShip) {
        this.relationShip = relationShip;
    }

    public void setResignReason(String resignReason) {
        this.resignReason = resignReason;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public void setStar(float star) {
        this.star = star;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    /**
     * Static and Serializable so the labels list can be serialized with the enclosing record. Each
     * entry carries only an int id and a name.
     */
    public static class ServerType implements Serializable{
        /**
         * id : 1
         * name : 中医美容
         */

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
}
