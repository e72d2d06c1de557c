/*
 * Places the guide above the highlighted rect at the left edge: bottomMargin is the incoming
 * bottom margin plus rect height plus offset, e.g. 400 + 80 + 10 = 490.
 */
package com.rennofen.mall.mrb.widgets;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;

/**
 * 引导布局放在高亮 View 的上方，横向从父布局左边开始；offset 为与高亮 View 的间距（px）
 */
public class OnTopPPosCallback extends OnBaseCallback {

    public OnTopPPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = 0;
        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;
    }
}
