/*
 * Serializable bean for a role record: an int id plus a role code and a group code, all set and
 * read through plain accessors.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class RolesBean implements Serializable{

    /**
     * The id defaults to 0 until set, and both code strings stay null until set.
     */
    private int id;
    private String roleCode;
    private String groupCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
