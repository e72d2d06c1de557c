/*
 * Mutable id/name label. Unlike LabelSimpleBean it has setters, so callers can build or edit
 * instances directly.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 擅长的服务类型标签
 */
public class SkinQualityLabelEntity implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
