/*
 * Holds paging and filter values for a query: page, page size, beautician code, store code, a
 * query state and a role id. All of them are read and written through plain accessors.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

public class AchievementQueryReqEntity implements Serializable {
    private int page;
    /**
     * Defaults to 20 rows per page, while page starts at 0. setSize accepts any int, including
     * zero or negative values, without a check.
     */
    private int size = 20;
    private String beauticianCode;
    private String storeCode;
    private int queryState;
    private int roleId;

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public int getPage() {
        return page;
    }

    public int getQueryState() {
        return queryState;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getSize() {
        return size;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setQueryState(int queryState) {
        this.queryState = queryState;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
