/*
 * Base for per-item view transforms: subclasses implement transform with a rate and an offset,
 * internalTransform passes those on without the position, and onMeasure does nothing by default.
 */
package com.rennofen.mall.mrb.widgets;

import android.view.View;

public abstract class LayerTransformer {

    public abstract void transform(View itemView, float rate, float offset);

    protected void internalTransform(View itemView, float rate, float offset, int position) {
        transform(itemView, rate, offset);
    }

    protected void onMeasure(View child, int size) {
    }
}
