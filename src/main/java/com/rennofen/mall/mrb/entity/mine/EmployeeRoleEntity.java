/*
 * Role option for assigning to employees, with its groups nested inside. Only the code, name and
 * select flag can be changed, so the client can mark choices and adjust labels without touching
 * the id, flag, disabled or groups values from the source.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 员工角色；groups 为角色下的分组，select 为界面选中状态
 */
public class EmployeeRoleEntity implements Serializable {

    private int id;
    private String roleCode;
    private String roleName;
    private String roleCodeUndo;
    private int flag;
    /**
     * An int rather than a boolean; the meaning of its values is not defined here.
     */
    private int disabled;
    /**
     * Null when absent; each GroupsBean is a read-only code and name pair.
     */
    private List<GroupsBean> groups;
    /**
     * Client-side choice state; it starts as false on every new instance.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleCodeUndo() {
        return roleCodeUndo;
    }

    public int getFlag() {
        return flag;
    }

    public int getDisabled() {
        return disabled;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class GroupsBean implements Serializable {
        private String groupCode;
        private String groupName;

        public String getGroupCode() {
            return groupCode;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
