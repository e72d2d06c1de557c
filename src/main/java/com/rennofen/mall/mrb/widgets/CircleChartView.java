/*
 * Draws a white rounded card with a bold title and a divider line. Below it comes either a centred
 * empty-state message or a ring chart of per-time-slot counts with a legend column on the right.
 * setData stores the list and the sum of its counts, then invalidates; onDraw resets the running
 * start angle and calls drawTitle, which leaves the canvas shifted down by titleHeight, and then
 * drawCircle. onMeasure sets the width, height, title height and ring stroke width that drawing
 * reads, so a measure pass must come before the first draw. Data maps each time-type key to a
 * colour, a label and a time range.
 */
package com.rennofen.mall.mrb.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleChartView extends View {
    Paint textPaint;
    Paint circlePaint;
    /**
     * Ring stroke width in pixels; onMeasure replaces it with a value derived from the width.
     */
    private int wide = 50;//设置宽度
    private int emptyColor = Color.parseColor("#FCB609");
    private String emptyText = "暂无数据";
    /**
     * Both are set only in onMeasure; the height is derived from the width, not from the height
     * spec.
     */
    private float mWidth, mHeight;//当前控件总高和宽
    private int leftPadding = 10;
    private String title = "历史打卡时段分布图";
    private int titleColor = Color.parseColor("#333333");
    private int titleSize = 15;
    /**
     * Set to 44dp in onMeasure and used twice: to translate the canvas under the title and to find
     * the vertical centre of the chart area.
     */
    private float titleHeight = 0;
    private Context context;
    private List<Data> mLists = new ArrayList<>();
    /**
     * Sum of all counts from setData; each arc's sweep is its count's share of this total.
     */
    private int totleCount = 30;//打卡总次数
    /**
     * Start angle in degrees for the next arc; onDraw resets it to 0 and each drawn arc advances
     * it.
     */
    private int currPrencet = -1;//当前打卡进度

    public CircleChartView(Context context) {
        this(context, null);
    }

    public CircleChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleChartView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Draws either the empty text or, for each item, one arc plus a legend row made of a swatch, a
     * label with its percent, and a time span. Coordinates are relative to the divider, because
     * drawTitle has already translated the canvas.
     */
    private void drawCircle(Canvas canvas) {
        // The empty state is used when the list is empty or no item has a positive count.
        if (checkData()) {
            textPaint.setColor(emptyColor);
            textPaint.setTextSize(SizeUtils.sp2px(10));
            textPaint.setStyle(Paint.Style.FILL);
            //设置字体样式
            textPaint.setTypeface(Typeface.DEFAULT);
            Rect emptyRect = new Rect();
            textPaint.getTextBounds(emptyText, 0, emptyText.length(), emptyRect);
            // The text is centred horizontally; the baseline is half its height below the middle
            // of mHeight minus width*44/345.
            canvas.drawText(emptyText, mWidth / 2 - emptyRect.width() / 2, (mHeight - mWidth * 44 / 345) / 2 + emptyRect.height() / 2, textPaint);
        } else {
            for (int i = 0; i < mLists.size(); i++) {
                Data data = mLists.get(i);
                //绘制圆弧
                circlePaint.setColor(data.getColor());
                circlePaint.setStrokeWidth(wide * data.widePercen);
                circlePaint.setStyle(Paint.Style.STROKE);
                // This is a square from width/12 to 5*width/12, inset by half the stroke so the
                // stroke stays inside, and vertically centred in the area below the title.
                RectF rectF = new RectF(mWidth / 12 + wide / 2,
                        (mHeight - titleHeight) / 2 - (mWidth * 4 / 12 - wide) / 2,
                        mWidth * 5 / 12 - wide / 2,
                        (mHeight - titleHeight) / 2 + (mWidth * 4 / 12 - wide) / 2);
                // An item whose parsed percent is below 1 gets no arc and does not advance the
                // start angle, although its count is still part of totleCount.
                if (data.getPercentByInt() > 0) {
                    // The sweep is count*360/total in integer math plus 2 degrees of overlap:
                    // counts 10 and 20 give arcs from 0 sweeping 122 and from 120 sweeping 242.
                    canvas.drawArc(rectF, currPrencet, data.count * 360 / totleCount + 2, false, circlePaint);
                    currPrencet = currPrencet + data.count * 360 / totleCount;
                }
                //绘制描述文本
                textPaint.setColor(titleColor);
                textPaint.setTextSize(SizeUtils.sp2px(11));
                //设置字体样式
                textPaint.setTypeface(Typeface.DEFAULT);
                //绘制图例
                float h = mHeight - titleHeight;
                Rect rect = new Rect();
                // Measures a fixed sample string, so the swatch side (its height) and the
                // time-span column position are the same for every row, whatever the row's own
                // label is.
                textPaint.getTextBounds("早上100%", 0, 6, rect);       //测量出文字在矩形中的大小
                float l = 0, t = 0, r = 0, b = 0;
                // With one item the row is centred; with two the rows sit at 2/6 and 4/6 of h.
                if (mLists.size() == 1) {
                    l = mWidth / 2f + leftPadding;
                    t = h / 2f - rect.height() / 2;
                    r = mWidth / 2f + leftPadding + rect.height();
                    b = h / 2f + rect.height() / 2;
                } else if (mLists.size() == 2) {
                    if (i == 0) {
                        t = h * 2 / 6 - rect.height() / 2;
                        b = h * 2 / 6 + rect.height() / 2;
                        l = mWidth / 2f + leftPadding;
                        r = mWidth / 2f + leftPadding + rect.height();
                    } else if (i == 1) {
                        t = h * 4 / 6 - rect.height() / 2;
                        b = h * 4 / 6 + rect.height() / 2;
                        l = mWidth / 2f + leftPadding;
                        r = mWidth / 2f + leftPadding + rect.height();
                    }
                } else {
                    // For three or more items, the first row's top is h/6 and each later bottom
                    // moves down by (2h/3 - rowHeight)/(n-1). For example, h=300, row 30 and n=4
                    // give offset 56 and bottoms at 80, 136, 192 and 248.
                    int offset = (int) ((h * 2 / 3f - rect.height()) / (mLists.size() - 1));
                    if (i == 0) {
                        l = mWidth / 2f + leftPadding;
                        r = mWidth / 2f + leftPadding + rect.height();
                        t = h / 6f;
                        b = rect.height() + h / 6f;
                    } else {
                        l = mWidth / 2f + leftPadding;
                        r = mWidth / 2f + leftPadding + rect.height();
                        b = rect.height() + h / 6f + offset * i;
                        t = b - rect.height();
                    }
                }
                RectF rectF1 = new RectF(l, t, r, b);
                String text = data.getTimeTitle() + data.getPercent();
                // The label starts one padding right of the swatch; the baseline sits 4px above
                // the swatch bottom.
                canvas.drawText(text,
                        mWidth / 2f + leftPadding + rect.height() + leftPadding,
                        b - 4,
                        textPaint);
                // The time span sits one sample-text width plus padding further right, so its
                // column lines up across rows.
                canvas.drawText(data.getTimeSpan(),
                        mWidth / 2f + leftPadding + rect.height() + leftPadding
                                + rect.width() + leftPadding,
                        b - 4,
                        textPaint);
                //绘制矩形
                circlePaint.setStyle(Paint.Style.FILL);
                // The swatch reuses circlePaint, switched to FILL, with the arc's colour; the next
                // iteration sets it back to STROKE.
                canvas.drawRoundRect(rectF1, 4, 4, circlePaint);
            }
        }
    }

    /**
     * The title baseline is at (13dp, 30dp). The translate below stays in effect for the rest of
     * onDraw, so the divider is drawn at y=0 and everything after it is offset by titleHeight.
     */
    private void drawTitle(Canvas canvas) {
        //绘制文本
        textPaint.setColor(titleColor);
        textPaint.setTextSize(SizeUtils.sp2px(titleSize));
        textPaint.setStyle(Paint.Style.FILL);
        //设置字体样式
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(title, SizeUtils.dp2px(13), SizeUtils.dp2px(30), textPaint);
        //绘制分割线
        canvas.translate(0, titleHeight);
        circlePaint.setColor(Color.parseColor("#E7E7E7"));
        circlePaint.setStrokeWidth(SizeUtils.dp2px(1));
        canvas.drawLine(0, 0, mWidth, 0, circlePaint);
    }

    /**
     * Sets the white background with 10px corners and creates both paints; the draw methods rely
     * on these paints existing.
     */
    private void init(Context context) {
        this.context = context;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(10);
        gradientDrawable.setColor(Color.WHITE);

        setBackground(gradientDrawable);
        //文本画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
    }

    /**
     * Returns true when there is nothing to chart: an empty list, or every count is zero or less.
     */
    public boolean checkData() {
        for (int i = 0; i < mLists.size(); i++) {
            Data data = mLists.get(i);
            if (data.count > 0)
                return false;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without this reset, each redraw would start the arcs where the previous draw left off.
        currPrencet = 0;
        drawTitle(canvas);
        drawCircle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from the width: a width of 345px gives a height of 204 and a stroke
        // width of 31 (345/11, truncated).
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //自己计算宽高
        mWidth = sizeWidth;
        mHeight = mWidth * 204f / 345f;
        titleHeight = SizeUtils.dp2px(44);
        wide = (int) (mWidth / 11);
        //将 设置的宽高作为最终的宽高
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (mWidth), modeWidth), MeasureSpec.makeMeasureSpec((int) (mHeight), modeHeight));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Null or empty input is ignored and the current data is kept. Otherwise the total is
     * recomputed (counts 3, 5 and 2 give 10), the list is copied in, and a redraw is requested.
     */
    public void setData(List<Data> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        totleCount = 0;
        for (Data data : lists) {
            totleCount += data.count;
        }
        mLists.clear();
        mLists.addAll(lists);
        invalidate();
    }

    /**
     * One chart slice: a time-type key, a percent held as a decimal string, a count and an integer
     * stroke-width multiplier.
     */
    public static class Data {
        public static final String TIME_TYPE_MORNING = "morning";
        public static final String TIME_TYPE_FORENOON = "forenoon";
        public static final String TIME_TYPE_NOON = "noon";
        public static final String TIME_TYPE_AFTERNOON = "afternoon";
        public static final String TIME_TYPE_NIGHT = "night";
        public static final String TIME_TYPE_MIDNIGHT = "midnight";
        String timeType;
        String percent;
        /**
         * Multiplier applied to the ring stroke width for this slice's arc.
         */
        int widePercen = 1;//乘以圆环的宽度
        int count;//数量

        public Data() {
        }

        /**
         * timeType must be non-null, since a switch on a null String throws; an unknown key gives
         * green.
         */
        public int getColor() {
            switch (timeType) {
                case TIME_TYPE_MORNING:
                    return Color.parseColor("#2FB6DA");
                case TIME_TYPE_FORENOON:
                    return Color.parseColor("#15C3B7");
                case TIME_TYPE_NOON:
                    return Color.parseColor("#FD7270");
                case TIME_TYPE_AFTERNOON:
                    return Color.parseColor("#FCB609");
                case TIME_TYPE_NIGHT:
                    return Color.parseColor("#AB4FF1");
                case TIME_TYPE_MIDNIGHT:
                    return Color.parseColor("#4B35EE");
                default:
                    return Color.GREEN;
            }
        }

        public int getCount() {
            return count;
        }

        /**
         * Parses a decimal fraction and truncates it to a whole percent: "0.256" gives "25%".
         * Empty or null text gives "0%"; non-numeric text makes Double.parseDouble throw.
         */
        public String getPercent() {
            if (TextUtils.isEmpty(percent)) {
                return "0%";
            }
            return (int) (Double.parseDouble(percent) * 100) + "%";
        }

        /**
         * Same truncation as getPercent but returned as an int; drawCircle uses it to decide
         * whether to draw an arc.
         */
        public int getPercentByInt() {
            if (TextUtils.isEmpty(percent)) {
                return 0;
            }
            return (int) (Double.parseDouble(percent) * 100);
        }

        /**
         * An unknown key yields an empty string; a null key throws.
         */
        public String getTimeSpan() {
            StringBuilder builder = new StringBuilder();
            switch (timeType) {
                case TIME_TYPE_MORNING:
                    builder.append("05:00-08:59");
                    break;
                case TIME_TYPE_FORENOON:
                    builder.append("09:00-11:59");
                    break;
                case TIME_TYPE_NOON:
                    builder.append("12:00-14:59");
                    break;
                case TIME_TYPE_AFTERNOON:
                    builder.append("15:00-18:59");
                    break;
                case TIME_TYPE_NIGHT:
                    builder.append("19:00-23:59");
                    break;
                case TIME_TYPE_MIDNIGHT:
                    builder.append("00:00-04:59");
                    break;
            }
            return builder.toString();
        }

        /**
         * Same key rules as getTimeSpan; the result is the prefix of the legend label.
         */
        public String getTimeTitle() {
            StringBuilder builder = new StringBuilder();
            switch (timeType) {
                case TIME_TYPE_MORNING:
                    builder.append("早上");
                    break;
                case TIME_TYPE_FORENOON:
                    builder.append("上午");
                    break;
                case TIME_TYPE_NOON:
                    builder.append("中午");
                    break;
                case TIME_TYPE_AFTERNOON:
                    builder.append("下午");
                    break;
                case TIME_TYPE_NIGHT:
                    builder.append("夜晚");
                    break;
                case TIME_TYPE_MIDNIGHT:
                    builder.append("凌晨");
                    break;
            }
            return builder.toString();
        }

        public String getTimeType() {
            return timeType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        /**
         * Arguments are taken in the order count, percent, type.
         */
        public Data(int count, String percent, String type) {
            this.count = count;
            this.timeType = type;
            this.percent = percent;
        }
    }
}
