/*
 * Combines store details with the fields of an application (its id, state, time, reason, signing
 * time and brand), as mutable fields behind plain getters and setters. It reuses element types
 * from the response package: labels holds ShopStoreDetailBean.LabelsBean items and attachServer
 * holds LabelSimpleBean items, both stored by reference as passed to the setters. Nothing here
 * computes or checks values, so unset numbers read 0 and unset Strings and lists read null.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;
import com.rennofen.mall.mrb.entity.response.ShopStoreDetailBean;

import java.io.Serializable;
import java.util.List;

public class BreakContractEntity implements Serializable {

    /**
     * Business hours are Strings stored without parsing, so no start-before-end order is checked.
     */
    private String businessEndTime;
    private String businessStartTime;
    private int id;
    /**
     * Serializing this class works only if the element type of this list and the list
     * implementation passed in are Serializable.
     */
    private List<ShopStoreDetailBean.LabelsBean> labels;
    private double latitude;
    private double longitude;
    private int shelf;
    /**
     * specificAddr and storeAddr are separate Strings; setting one does not fill the other.
     */
    private String specificAddr;
    /**
     * star is a float, holding about seven significant digits, while ArtisansListEntity uses a
     * double for its star.
     */
    private float star;
    private String storeName;
    private String tel;

    /**
     * applyId is kept apart from id, so code must pick the right one when looking up a record.
     */
    private int applyId;
    private String signingTime;//签约时间
    private String brandName;//品牌名称
    private String reason;//终止理由
    private String storeAddr;//门店地址
    private int applyState;//申请进度
    private String applyTime;//申请时间
    private int brandId;//品牌id

    private int applyCount;//申请订单数量
    private String logo;
    private String intro;
    /**
     * Stored by reference like labels, so the caller's list and this object share the same
     * elements.
     */
    private List<LabelSimpleBean> attachServer;//附加服务


    public int getApplyCount() {
        return applyCount;
    }

    public int getApplyId() {
        return applyId;
    }

    public int getApplyState() {
        return applyState;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public List<LabelSimpleBean> getAttachServer() {
        return attachServer;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public List<ShopStoreDetailBean.LabelsBean> getLabels() {
        return labels;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getReason() {
        return reason;
    }

    public int getShelf() {
        return shelf;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public String getSpecificAddr() {
        return specificAddr;
    }

    public float getStar() {
        return star;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTel() {
        return tel;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Stores the given list itself; later changes by the caller are visible through
     * getAttachServer.
     */
    public void setAttachServer(List<LabelSimpleBean> attachServer) {
        this.attachServer = attachServer;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Stores the given list itself, so the caller and this object share one list.
     */
    public void setLabels(List<ShopStoreDetailBean.LabelsBean> labels) {
        this.labels = labels;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public void setSpecificAddr(String specificAddr) {
        this.specificAddr = specificAddr;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
