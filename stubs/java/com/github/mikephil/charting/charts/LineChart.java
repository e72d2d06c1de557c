/* Stand-in for MPAndroidChart (com.github.mikephil.charting): draws each data set as a line through its points,
 * with a dot and the value text on each point. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            float lastX = 0, lastY = 0;
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX());
                // Under animateY each point grows from the lowest y of the data, unlike
                // MPAndroidChart, which multiplies each y value by the phase and so grows it from
                // zero.
                float y = toY(mYMin + (e.getY() - mYMin) * mPhaseY);
                if (i > 0) {
                    mPaint.setColor(set.getColor(0));
                    mPaint.setStrokeWidth(dp(set.getLineWidth()));
                    canvas.drawLine(lastX, lastY, x, y, mPaint);
                    mPaint.setStrokeWidth(0);
                }
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueText(set, e.getY()), x, y - dp(5), mPaint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
