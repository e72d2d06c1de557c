/*
 * Immutable option that pairs a value id with its display name, both fixed at construction, so a
 * list of options can be built in code for a picker.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 筛选/排序选项：id 为取值，name 为显示名称
 */
public class QueryStateEntity implements Serializable {

    private int id;
    private String name;

    public QueryStateEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
