/*
 * Pairs a project id with an operate value; both are primitive ints that read 0 until set, and
 * neither is validated.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class CardProjectEntity implements Serializable {

    private int operateValue;
    private int projectId;

    public int getOperateValue() {
        return operateValue;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setOperateValue(int operateValue) {
        this.operateValue = operateValue;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
