/*
 * Immutable entry that pairs two int resource ids, a title and an icon, set at construction.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 功能入口：name 为名称的字符串资源，icon 为图标资源
 */
public class FunctionModuleEntity implements Serializable {

    private int name;
    private int icon;

    public FunctionModuleEntity(int name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * getTitleRes and getIconRes return the same fields as getName and getIcon, so either pair of
     * getters gives identical values.
     */
    public int getTitleRes() {
        return name;
    }

    public int getIconRes() {
        return icon;
    }
}
