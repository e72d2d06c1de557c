/*
 * Mutable record of the identity the user is acting as: a type code, an organization code and a
 * name, all changeable through setters.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 当前选中的组织身份：type 为身份类型，code 为组织编码，name 为组织名称
 */
public class SelectedRoleEntity implements Serializable {

    /**
     * Stays 0, with code and name null, until the setters are called.
     */
    private int type;
    private String code;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
