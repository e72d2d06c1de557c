/*
 * Places the HighLight guide below the highlighted rect: left margin at its horizontal midpoint,
 * top margin at its bottom plus offset, e.g. rect 100–300, bottom 500, offset 10 gives 200 and
 * 510.
 */
package com.rennofen.mall.mrb.widgets;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;

/**
 * 引导布局放在高亮 View 的下方，横向从高亮 View 的中点开始；offset 为与高亮 View 的间距（px）
 */
public class OnBottomMPosCallback extends OnBaseCallback {

    public OnBottomMPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.left + rectF.width() / 2;
        marginInfo.topMargin = rectF.bottom + offset;
    }
}
