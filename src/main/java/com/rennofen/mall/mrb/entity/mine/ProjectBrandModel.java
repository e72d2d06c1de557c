/*
 * Holds one brand's code and name, an integer flag, a selection toggle and the brand's stores as
 * ProjectStoreModel entries, with plain getters and setters and no checks.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

//项目的品牌和门店管理
public class ProjectBrandModel implements Serializable {

    /**
     * brandCode : 547fb90f8a5d4bb
     * flag : 1
     */

    private String brandCode;
    private String brandName;
    /**
     * Set only through setFlag and not tied to isSelect, so the two can disagree unless callers
     * keep them in step.
     */
    private int flag;//如果code相同 1选择 -1没有请求到 0没有选择
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Null until setStoreList is called; getStoreList returns this same list object, so changes
     * made through it change this model.
     */
    private List<ProjectStoreModel> storeList;


    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getFlag() {
        return flag;
    }

    public List<ProjectStoreModel> getStoreList() {
        return storeList;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setStoreList(List<ProjectStoreModel> storeList) {
        this.storeList = storeList;
    }
}
