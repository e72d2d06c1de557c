/* Stand-in for MPAndroidChart (com.github.mikephil.charting): draws each entry as a bar centred on its x value,
 * with the value text above it. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a bar of the data's bar width, from zero or the higher axis minimum to its
 * value, labelled above when values are shown.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = toY(e.getY() * mPhaseY);
                float bottom = toY(Math.max(0f, mYMin));
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(toX(e.getX() - half), Math.min(top, bottom), toX(e.getX() + half), Math.max(top, bottom), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueText(set, e.getY()), toX(e.getX()), Math.min(top, bottom) - dp(3), mPaint);
                }
            }
        }
    }
}
