/*
 * Extends OrderItemEntity with the fields of a recruiting post, an application's id, state, time
 * and reason, the related store's name, address and code, a distance and a list of strings. All
 * members are plain getters and setters that store and return values unchanged. The class adds no
 * equality check and computes no values of its own.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.entity.appointment.OrderItemEntity;

import java.io.Serializable;
import java.util.List;

public class StoreRecruitingEntity extends OrderItemEntity implements Serializable {

    private int recruitId;
    private String title;
    private String demand;
    private int gender;
    /**
     * age is kept as text, so whatever string arrives is passed through without parsing.
     */
    private String age;
    /**
     * apply, applyId and applyState are three separate ints that are set independently; nothing
     * here keeps them consistent, and each reads 0 until set.
     */
    private int apply;
    private int applyId;
    private int applyState;
    private String createTime;
    private String reason;
    private String applyTime;
    private String storeName;
    private String storeAddr;
    private String storeCode;
    /**
     * A double that defaults to 0.0, so an unset distance looks the same as a distance of zero.
     */
    private double distance;

    public int getApply() {
        return apply;
    }

    public void setApply(int apply) {
        this.apply = apply;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    /**
     * Declared in the middle of the class, which Java allows; it is null until setServers runs.
     */
    private List<String> servers;

    public int getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getServers() {
        return servers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getServers.
     */
    public void setServers(List<String> servers) {
        this.servers = servers;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
