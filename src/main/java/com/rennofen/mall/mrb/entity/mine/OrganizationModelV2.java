/*
 * Holds one node of an organization tree: a code, a name, an integer type and state, and child
 * nodes of this same class, so a hierarchy nests through children to any depth. Only plain getters
 * and setters exist, and nothing checks the values or the shape of the tree.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

public class OrganizationModelV2 implements Serializable {

    /**
     * entityCode : bmss01
     * entityName : 物流
     * entityType : 0
     * children : [{"entityCode":"05833","entityName":"demo","entityType":2,"children":[{"entityCode":"sales","entityName":"销售部","entityType":1}]}]
     */

    private String entityCode;
    private String entityName;
    /**
     * An unset value reads as 0, which is outside the listed codes.
     */
    private int entityType; // 1:部门;2:门店;3:员工
    private int state;// 机构类型：0-正常，1-未开业
    /**
     * Nothing initializes this list, so a node whose children were never set returns null from
     * getChildren; walk the tree with a null check.
     */
    private List<OrganizationModelV2> children;

    public List<OrganizationModelV2> getChildren() {
        return children;
    }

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

    public void setChildren(List<OrganizationModelV2> children) {
        this.children = children;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setState(int state) {
        this.state = state;
    }
}
