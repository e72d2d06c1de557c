/*
 * An image view that the add-to-cart animation moves through a single PointF property, setting
 * both coordinates in one call.
 */
package com.rennofen.mall.mrb.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 加入购物车动画中飞行的小球。ObjectAnimator 通过属性名 "mPointF" 调用 setMPointF 移动它。
 */
public class FakeAddImageView extends AppCompatImageView {

    public FakeAddImageView(Context context) {
        super(context);
    }

    public FakeAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 移动到给定坐标（相对父布局）
     */
    public void setMPointF(PointF pointF) {
        // setX and setY change translation, so only the drawn position moves; the layout position
        // stays put.
        setX(pointF.x);
        setY(pointF.y);
    }
}
