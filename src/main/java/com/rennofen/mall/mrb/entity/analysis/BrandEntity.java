/*
 * A selectable brand for brand analysis, with a code and a name that can be read but have no
 * setters.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;

/**
 * 品牌分析中可选的品牌
 */
public class BrandEntity implements Serializable {

    /**
     * Nothing in this class assigns either field, so both stay null unless the object is
     * deserialized.
     */
    private String brandCode;
    private String brandName;

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }
}
