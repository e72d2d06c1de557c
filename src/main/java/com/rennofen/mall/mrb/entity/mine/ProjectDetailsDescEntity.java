/*
 * Mutable single block of rich detail content: a type tag plus its value.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 图文详情的一段：type 为 "text" 或 "image"，value 为文字或图片地址
 */
public class ProjectDetailsDescEntity implements Serializable {

    /**
     * Compared as a string; any other tag, or null, matches neither documented kind, so rendering
     * code has to handle that case.
     */
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
