/* Stand-in for Tencent LiteAV beauty module (com.tencent.liteav.demo.beauty.model.BeautyInfo): the beauty panel's settings (its background colour). */
package com.tencent.liteav.demo.beauty.model;

public class BeautyInfo {
    private String beautyBg = "#CC000000";

    public String getBeautyBg() {
        return beautyBg;
    }

    public void setBeautyBg(String beautyBg) {
        this.beautyBg = beautyBg;
    }
}
