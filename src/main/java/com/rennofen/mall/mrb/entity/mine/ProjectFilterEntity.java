/*
 * Mutable set of filter choices for a project list, combining type codes, store codes and gender
 * labels, all set by the client through setters.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 项目列表的筛选条件
 */
public class ProjectFilterEntity implements Serializable {

    /**
     * type and selectEmployeeType are int codes that stay at 0 until set.
     */
    private int type;
    private int selectEmployeeType;
    /**
     * A plain array stored by reference; null and an empty array are different values.
     */
    private String[] storeCodes;
    /**
     * May be null while no gender filter has been set.
     */
    private List<Integer> genderLabels;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelectEmployeeType() {
        return selectEmployeeType;
    }

    public void setSelectEmployeeType(int selectEmployeeType) {
        this.selectEmployeeType = selectEmployeeType;
    }

    public String[] getStoreCodes() {
        return storeCodes;
    }

    public void setStoreCodes(String[] storeCodes) {
        this.storeCodes = storeCodes;
    }

    public List<Integer> getGenderLabels() {
        return genderLabels;
    }

    public void setGenderLabels(List<Integer> genderLabels) {
        this.genderLabels = genderLabels;
    }
}
