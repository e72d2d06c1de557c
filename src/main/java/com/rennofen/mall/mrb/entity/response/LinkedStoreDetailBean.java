/*
 * Holds seven String fields about a linked store and is built through a single constructor that
 * takes all seven. Because that constructor is declared, Java supplies no no-argument one, so
 * every instance needs all seven values up front; any may be null. Setters allow later changes,
 * and the getters return values unchanged.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class LinkedStoreDetailBean implements Serializable{

    /**
     * A String id, unlike the int ids of the other beans here.
     */
    private String id;
    private String storeCode;
    private String likeToHangUpStr;
    private String tabs;
    private String demand;
    private String linkedStoreName;

    public String getDemand() {
        return demand;
    }

    public String getId() {
        return id;
    }

    public String getLikeToHangUpStr() {
        return likeToHangUpStr;
    }

    public String getLinkedStoreName() {
        return linkedStoreName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getTabs() {
        return tabs;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared below the getters; its position has no effect because it has no initializer.
     */
    private String title;


    /**
     * All seven parameters are Strings, so swapping two arguments, such as linkedStoreName and
     * title, still compiles and silently stores each value in the wrong field.
     */
    public LinkedStoreDetailBean(String id, String storeCode, String likeToHangUpStr, String tabs, String demand, String linkedStoreName, String title) {
        this.id = id;
        this.storeCode = storeCode;
        this.likeToHangUpStr = likeToHangUpStr;
        this.tabs = tabs;
        this.demand = demand;
        this.linkedStoreName = linkedStoreName;
        this.title = title;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeToHangUpStr(String likeToHangUpStr) {
        this.likeToHangUpStr = likeToHangUpStr;
    }

    public void setLinkedStoreName(String linkedStoreName) {
        this.linkedStoreName = linkedStoreName;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
