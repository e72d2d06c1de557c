/*
 * Immutable code/name pair for a store filter. Both fields are set once in the constructor and
 * have no setters.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 云店管理的门店筛选项：code 为组织编码（"-1" 全部门店，"-2" 直营门店），name 为名称
 */
public class StoreManageFilterEntity implements Serializable {

    private String code;
    private String name;

    /**
     * Neither argument is checked, so a null is kept as given.
     */
    public StoreManageFilterEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
