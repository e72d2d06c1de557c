/*
 * Recursive tree node for store selection, whose children are nodes of the same type. Codes,
 * names, type and children come from the source, while state and select can be changed by the
 * client, for example to disable or pick a node.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 选择门店用的组织树节点：entityType 1 公司、2 品牌、3 门店；state 0 不可选
 */
public class OrganizationEntity implements Serializable {

    private String entityCode;
    private String entityName;
    private int entityType;
    /**
     * Writable, so the client can change whether a node can be selected.
     */
    private int state;
    private boolean select;
    /**
     * Has no setter and may be null for a leaf, so recursive walks must check for null.
     */
    private List<OrganizationEntity> children;

    public String getEntityCode() {
        return entityCode;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getEntityType() {
        return entityType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<OrganizationEntity> getChildren() {
        return children;
    }
}
