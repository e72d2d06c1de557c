/* Stand-in for MPAndroidChart (com.github.mikephil.charting): draws the slices of a pie (or a ring with a hole),
 * with optional value texts, entry labels and centre text. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues = false;
    private String mCenterText = "";
    private boolean mDrawCenterText = true;
    private float mCenterTextSize = 12f;
    private boolean mDrawEntryLabels = true;
    /**
     * Rotation is only stored. This stub has no touch handling, so slices cannot be turned by
     * dragging as they can in MPAndroidChart.
     */
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Value texts show each slice's share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Angle in degrees where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Radius in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    @Override
    protected void collectLegend(List<LegendItem> items) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            items.add(new LegendItem(String.valueOf(set.getEntryForIndex(i).getLabel()), set.getColor(i)));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (sum <= 0f) {
            return;
        }
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mRotationAngle;
        // Any slice space above zero becomes a fixed one-degree gap whatever its value, unlike
        // MPAndroidChart, where the slice space is a gap width in dp.
        float gap = set.getSliceSpace() > 0 ? 1f : 0f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f * mPhaseX;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(0f, sweep - gap), true, mPaint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.7f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.7f;
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? e.getValue() / sum * 100f : e.getValue();
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                canvas.drawText(text, tx, ty, mPaint);
                ty += mPaint.getTextSize();
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(dp(10));
                canvas.drawText(e.getLabel(), tx, ty, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setAlpha(255);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(mCenterTextSize));
            canvas.drawText(mCenterText, cx, cy + mPaint.getTextSize() / 3, mPaint);
        }
    }
}
