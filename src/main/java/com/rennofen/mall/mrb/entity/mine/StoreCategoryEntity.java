/*
 * Category tree node whose children list holds further nodes of the same type, so the type itself
 * places no limit on nesting depth. parentId can be set but has no getter here, while parentName
 * has both.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 项目分类，children 为子分类；子分类列表开头的“全部”项带父分类的 id 与名称
 */
public class StoreCategoryEntity implements Serializable {

    private int id;
    private String name;
    private int parentId;
    private String parentName;
    private List<StoreCategoryEntity> children;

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

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<StoreCategoryEntity> getChildren() {
        return children;
    }

    /**
     * Stores the given list as is, without copying; passing null removes the children.
     */
    public void setChildren(List<StoreCategoryEntity> children) {
        this.children = children;
    }
}
