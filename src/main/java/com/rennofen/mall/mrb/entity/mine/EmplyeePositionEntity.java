/*
 * Mutable post option for a filter list, holding a numeric id plus the post code and name; the
 * setters let entries be built on the client as well as received.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 岗位筛选项
 */
public class EmplyeePositionEntity implements Serializable {

    /**
     * Both id and postCode identify the post; the caller decides which one a request uses.
     */
    private int id;
    private String postCode;
    private String postName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
}
