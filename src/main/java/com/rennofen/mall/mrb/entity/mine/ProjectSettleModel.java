/*
 * Serializable holder grouping one settlement code and name with the brands and stores under it.
 * The list setters keep the caller's list reference, so later edits to those lists show through
 * the getters.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

public class ProjectSettleModel implements Serializable {

    private String settleCode;
    private String settleName;
    private List<ProjectBrandModel> brandList;
    /**
     * Typed as List, while ProjectModel.setStoreList needs an ArrayList, so moving this list there
     * needs a copy unless it already is one.
     */
    private List<ProjectStoreModel> storeList;

    public List<ProjectBrandModel> getBrandList() {
        return brandList;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getSettleName() {
        return settleName;
    }

    public List<ProjectStoreModel> getStoreList() {
        return storeList;
    }

    public void setBrandList(List<ProjectBrandModel> brandList) {
        this.brandList = brandList;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public void setStoreList(List<ProjectStoreModel> storeList) {
        this.storeList = storeList;
    }
}
