/*
 * Tab item that carries a title and two icon resource ids for the tab layout library, set once in
 * the constructor.
 */
package com.rennofen.mall.mrb.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 通用 Tab 项：标题与选中/未选中图标
 */
public class CommonTabEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * The icons are resource ids and are returned as given for the selected and unselected states.
     */
    public CommonTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
