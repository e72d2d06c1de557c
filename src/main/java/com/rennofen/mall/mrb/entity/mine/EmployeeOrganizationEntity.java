/*
 * One node of a recursive organization tree in which children holds nodes of the same type, so a
 * company node can nest brands, and brands can nest stores. Most fields have setters, so the tree
 * can be built or edited on the client. state can only be read, and select holds UI state that
 * travels with the node.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 员工所属组织树的节点：entityType 1 公司、2 品牌、3 门店；children 为下级组织
 */
public class EmployeeOrganizationEntity implements Serializable {

    private String entityCode;
    private String entityName;
    private int entityType;
    private String settleCode;
    private String brandCode;
    private String storeCode;
    /**
     * Has no setter; only the incoming data sets it.
     */
    private int state;
    /**
     * The selection flag lives on the node itself, so if one instance appears in two lists, both
     * lists see the same selection.
     */
    private boolean select;
    /**
     * Null for a leaf unless it is set, so recursive walks must check for null as well as for an
     * empty list.
     */
    private ArrayList<EmployeeOrganizationEntity> children;

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public int getState() {
        return state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<EmployeeOrganizationEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<EmployeeOrganizationEntity> children) {
        this.children = children;
    }
}
