/*
 * Holds one label group and its child labels, each with an id, a name and a select flag. Group and
 * child flags are set separately through their own setSelect, so selecting a group leaves its
 * children's flags unchanged.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 员工个人标签分组及其子标签
 */
public class StaffLablesEntity implements Serializable {

    private int id;
    private String name;
    private boolean select;
    private List<ChildrenBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this group.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public boolean getSelect() {
        return select;
    }

    public static class ChildrenBean implements Serializable {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
