/*
 * Read-only label with an int id and a name; id reads 0 and name reads null when unset.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 简单标签：id 与名称
 */
public class LabelSimpleBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
