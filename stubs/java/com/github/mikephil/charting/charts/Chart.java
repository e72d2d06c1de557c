/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a View that keeps its chart data and draws it
 * plainly in onDraw (or the no-data text), with an optional legend and a simple grow-in animation. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    /**
     * The description is kept and can be configured, but onDraw never draws it, unlike
     * MPAndroidChart, whose chart draws the description text when it is enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    /**
     * The touch, tap-highlight and drag-friction settings are only stored. This stub handles no
     * touch events, unlike MPAndroidChart, where these settings drive its touch handling.
     */
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private Highlight[] mHighlighted;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        // Highlights are only stored and trigger a redraw. onDraw never marks them, unlike
        // MPAndroidChart, which draws an indicator on each highlighted value.
        mHighlighted = highs;
        invalidate();
    }

    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, null, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, null, false);
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, true);
    }

    private void animate(int durationMillis, final Easing.EasingFunction easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = animation.getAnimatedFraction();
                if (easing != null) {
                    phase = easing.getInterpolation(phase);
                }
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(0xFF999999);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        List<LegendItem> items = new ArrayList<>();
        // Every form except NONE is drawn by drawLegendItem as a filled square, unlike
        // MPAndroidChart, which draws circles, lines and the other forms as set.
        if (mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE) {
            collectLegend(items);
        }
        content = drawLegend(canvas, content, items);
        drawChart(canvas, content);
    }

    /** Draws the data into the given area. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** One legend item per data set with a label; the pie makes one per slice. */
    protected void collectLegend(List<LegendItem> items) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                items.add(new LegendItem(set.getLabel(), set.getColor(0)));
            }
        }
    }

    /** Draws the legend (a column on the right, or a row at the bottom) and returns the space left for the chart. */
    private RectF drawLegend(Canvas canvas, RectF content, List<LegendItem> items) {
        if (items.isEmpty()) {
            return content;
        }
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float box = mPaint.getTextSize();
        float line = box * 1.6f;
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            float width = 0;
            for (LegendItem item : items) {
                width = Math.max(width, box * 1.5f + mPaint.measureText(item.label));
            }
            // CENTER is placed like RIGHT here, and the vertical alignment is ignored, so the
            // column always starts at the top of the content area, unlike MPAndroidChart.
            float left = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
                    ? content.left : content.right - width;
            float y = content.top;
            for (LegendItem item : items) {
                drawLegendItem(canvas, item, left, y, box);
                y += line;
            }
            if (mLegend.isDrawInsideEnabled()) {
                return content;
            }
            return mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
                    ? new RectF(content.left + width, content.top, content.right, content.bottom)
                    : new RectF(content.left, content.top, content.right - width, content.bottom);
        }
        float x = content.left;
        float y = content.bottom - line;
        for (LegendItem item : items) {
            drawLegendItem(canvas, item, x, y, box);
            x += box * 2f + mPaint.measureText(item.label);
        }
        return mLegend.isDrawInsideEnabled() ? content
                : new RectF(content.left, content.top, content.right, content.bottom - line);
    }

    private void drawLegendItem(Canvas canvas, LegendItem item, float x, float y, float box) {
        mPaint.setColor(item.color);
        canvas.drawRect(x, y, x + box, y + box, mPaint);
        mPaint.setColor(mLegend.getTextColor());
        canvas.drawText(item.label, x + box * 1.5f, y + box * 0.85f, mPaint);
    }

    protected static class LegendItem {
        final String label;
        final int color;

        protected LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }
}
