/*
 * Serializable holder for one store's code, name and brand code plus two selection markers, the
 * int flag and the boolean isSelect. The class stores these two independently without keeping them
 * in step.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class ProjectStoreModel implements Serializable {
    /**
     * 0表示默认选中，1表示可选，2表示不可选
     */
    private int flag;
    private String brandCode;
    private String storeCode;
    private String storeName;
    private boolean isSelect;

    public String getBrandCode() {
        return brandCode;
    }

    public int getFlag() {
        return flag;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Writes the isSelect field. Paired with isSelect(), this names the boolean as a bean property
     * called select rather than isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
