/*
 * Wraps a single store code string with a getter and setter; the code is null until it is set.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class StoreCodeEntity implements Serializable {
    private String storeCode;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
