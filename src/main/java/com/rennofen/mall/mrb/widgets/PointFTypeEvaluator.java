/*
 * A quadratic Bézier evaluator for ValueAnimator; each evaluate call returns a new PointF, so no
 * point object is shared between frames.
 */
package com.rennofen.mall.mrb.widgets;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 二阶贝塞尔曲线估值器：从起点经控制点弯向终点，用于加入购物车的抛物线动画
 */
public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    /**
     * 控制点
     */
    private PointF control;

    public PointFTypeEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // B(t) = (1 - t)^2 * P0 + 2t(1 - t) * P1 + t^2 * P2
        float t = fraction;
        float u = 1 - t;
        PointF point = new PointF();
        // E.g. start 0, control 100, end 0 at fraction 0.5: 0.25·0 + 0.5·100 + 0.25·0 = 50, so the
        // curve bends toward the control point without reaching it.
        point.x = u * u * startValue.x + 2 * t * u * control.x + t * t * endValue.x;
        point.y = u * u * startValue.y + 2 * t * u * control.y + t * t * endValue.y;
        return point;
    }
}
