/*
 * Mutable group header that pairs a source type code with its display name, so the UI can build
 * the groups itself through the setters.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

/**
 * 卡项分组：type 为来源类型（1 公司、2 品牌、3 门店），name 为来源名称
 */
public class CardVoucherSortEntity implements Serializable {

    /**
     * Only 1, 2 and 3 are described; an instance whose type was never set holds 0.
     */
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
