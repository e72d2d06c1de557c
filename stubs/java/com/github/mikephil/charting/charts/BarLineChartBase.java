/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart on an x axis and a left/right y axis;
 * it draws the grid, axis lines and labels, then the data in the visible x range. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Imitates the library's bar and line chart base: it fits the axis ranges to the data, lays out
 * the labels and leaves the drawing of entries to subclasses.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The grid background, border, drag, scale, pinch and highlight settings are only stored; this
     * stub has no touch handling and draws neither background nor border, unlike the library's
     * chart.
     */
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mHighlightPerDragEnabled = true;
    private float mScaleX = 1f;
    private float mViewX = Float.NaN;

    /** bounds of the drawn data, set at each draw */
    protected float mXMin, mXMax, mYMin, mYMax;
    protected RectF mContent;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Zooms the x axis by scaleX (the y scale is not applied here). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The pivot point x, y is ignored, while the library zooms around it.
        mScaleX = Math.max(1f, mScaleX * scaleX);
        invalidate();
    }

    /** Shows the x range starting at this x value. */
    public void moveViewToX(float xValue) {
        mViewX = xValue;
        invalidate();
    }

    /** Extra x space each side of the data (bars need half a bar width). */
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - xSpace();
        float xMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + xSpace();
        float range = Math.max(xMax - xMin, 1f) / mScaleX;
        if (!Float.isNaN(mViewX)) {
            xMin = Math.max(xMin, Math.min(mViewX, xMax - range));
        }
        xMax = xMin + range;
        // Both y axes share one range, taken from the left axis unless only the right is enabled;
        // in the library each axis gets its own range from the data sets bound to it.
        YAxis yAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float yMin = yAxis.isAxisMinCustom() ? yAxis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax = yAxis.isAxisMaxCustom() ? yAxis.getAxisMaximum() : Math.max(mData.getYMax() * 1.1f, yMin + 1f);
        mXMin = xMin;
        mXMax = xMax;
        mYMin = yMin;
        mYMax = Math.max(yMax, yMin + 1e-3f);

        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float labelHeight = mPaint.getTextSize() + dp(mXAxis.getYOffset());
        mPaint.setTextSize(dp(yAxis.getTextSize()));
        float labelWidth = mPaint.measureText(yAxis.getFormattedLabel(mYMax)) + dp(6);
        RectF content = new RectF(area);
        if (mAxisLeft.isEnabled()) {
            content.left += labelWidth;
        }
        if (mAxisRight.isEnabled()) {
            content.right -= labelWidth;
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                content.top += labelHeight;
            } else {
                content.bottom -= labelHeight;
            }
        }
        mContent = content;
        drawYAxis(canvas, mAxisLeft, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, content.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content.left, area.top, content.right, content.bottom);
        drawData(canvas);
        canvas.restore();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(align);
        for (int i = 0; i < count; i++) {
            float value = mYMin + (mYMax - mYMin) * i / (count - 1);
            float y = toY(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(value), align == Paint.Align.RIGHT ? x - dp(3) : x + dp(3),
                    y + mPaint.getTextSize() / 3, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float lineY = top ? mContent.top : mContent.bottom;
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float step = mXAxis.getGranularity();
        float span = mXMax - mXMin;
        while (span / step + 1 > mXAxis.getLabelCount() + 1) {
            step += mXAxis.getGranularity();
        }
        for (float v = (float) Math.ceil(mXMin / step) * step; v <= mXMax + 1e-3f; v += step) {
            float x = toX(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setColor(mXAxis.getTextColor());
            float y = top ? lineY - dp(mXAxis.getYOffset()) : lineY + dp(mXAxis.getYOffset()) + mPaint.getTextSize();
            canvas.drawText(mXAxis.getFormattedLabel(v), x, y, mPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
    }

    protected float toX(float value) {
        return mContent.left + (value - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toY(float value) {
        return mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** The value text of an entry, through the data set's formatter when it has one. */
    protected String valueText(IDataSet<? extends Entry> set, float value) {
        if (set.getValueFormatter() != null) {
            return set.getValueFormatter().getFormattedValue(value);
        }
        return mAxisLeft.getFormattedLabel(value);
    }

    /** Draws the data sets inside mContent with toX / toY. */
    protected abstract void drawData(Canvas canvas);
}
