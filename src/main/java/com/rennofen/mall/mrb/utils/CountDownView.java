/*
 * A horizontal LinearLayout shows a countdown in one day label and three number labels, built once
 * at construction and then updated by an Android CountDownTimer. Every constructor ends in the
 * three-argument one, which reads styled attributes and creates the children in initViews, so
 * tvNumbers and dayView exist before either start method can run. Each start method first cancels
 * any running timer so that only one timer writes to the labels. On each tick the remaining time
 * is split into hours, minutes and seconds and passed to the optional tick listener; when time
 * runs out the finish listener is notified.
 */
package com.rennofen.mall.mrb.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.SizeUtils;

public class CountDownView extends LinearLayout {
    private CountDownListener countDownListener;
    private CountTickListener countTickListener;
    private TextView[] tvNumbers;
    private TextView dayView;
    private CountDownTimer timer;
    /**
     * Sizes are kept in pixels; field initializers run after the LinearLayout constructor returns
     * but before initViews, so these values act as the attribute defaults.
     */
    private int cornerRadius = SizeUtils.dp2px(20);
    private int padding;
    //天数文字颜色
    private int numberBackgroundTextColor;
    //数字背景颜色
    private int backgroundColor;
    //文字相关
    private int numberTextSize = SizeUtils.sp2px(11);
    //文字相关
    private int dayTextSize = SizeUtils.sp2px(14);
    private int horizontalPadding = SizeUtils.dp2px(0);
    private int verticalPadding = SizeUtils.dp2px(1);
    private boolean dayVisible = true;
    private int numberTextColor = Color.WHITE;
    //时间间隔
    private int tickInterval = 1000;
    private int margin = SizeUtils.dp2px(2);

    public CountDownView(Context context) {
        this(context, null);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void setCountTickListener(CountTickListener countTickListener) {
        this.countTickListener = countTickListener;
    }

    public void setShowDay(boolean dayVisible) {
        if (dayView != null) {
            if (dayVisible) {
                dayView.setVisibility(View.VISIBLE);
            } else {
                dayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nulling the field makes repeated calls harmless and lets the start methods call this first.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Works like timerStart, but each number gets a unit suffix and a day count is also computed.
     */
    public void timerDownStart(long millisInFuture) {
        timerCancel();
        timer = new CountDownTimer(millisInFuture, tickInterval) {
            @Override
            public void onFinish() {
                if (countDownListener != null) {
                    countDownListener.onFinsh();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so with 3,725,000 ms left: 3725 s gives Minute 62 %
                // 60 = 2 and Second 3725 % 60 = 5.
                int Minute = (int) ((millisUntilFinished / tickInterval / 60) % 60);
                int Second = (int) (millisUntilFinished / tickInterval % 60);
                //计算天
                int day = (int) (millisUntilFinished / tickInterval / 60 / 60 / 24);
                // Hour is not reduced modulo 24, so 90,000,000 ms shows 25 hours.
                int Hour = (int) (millisUntilFinished / tickInterval / 60 / 60);
                // Values below 10 get a leading zero, so 1 hour is shown as 01.
                tvNumbers[0].setText(Hour < 10 ? "0" + Hour + "小时" : Hour + "小时");
                tvNumbers[1].setText(Minute < 10 ? "0" + Minute + "分" : Minute + "分");
                tvNumbers[2].setText(Second < 10 ? "0" + Second + "秒" : Second + "秒");
                if (day > 0) {
                    dayView.setVisibility(View.VISIBLE);
                    dayView.setText(day + "天");
                } else {
                    dayView.setVisibility(View.GONE);
                    dayView.setText(0 + "天");
                }
                dayView.setVisibility(View.GONE);
                if (countTickListener != null) {
                    countTickListener.onTick(millisUntilFinished);
                }

            }
        };
        // CountDownTimer calls onTick once as soon as it starts, so the labels are filled without
        // waiting one interval.
        timer.start();
    }

    public void timerStart(long millisInFuture) {
        timerCancel();
        timer = new CountDownTimer(millisInFuture, tickInterval) {
            @Override
            public void onFinish() {
                if (countDownListener != null) {
                    countDownListener.onFinsh();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                int Minute = (int) ((millisUntilFinished / tickInterval / 60) % 60);
                int Second = (int) (millisUntilFinished / tickInterval % 60);
                // With 3,725,000 ms left, this shows 01, 02 and 05 in the three labels.
                int Hour = (int) (millisUntilFinished / tickInterval / 60 / 60);
                tvNumbers[0].setText(Hour < 10 ? "0" + Hour + "" : Hour + "");
                tvNumbers[1].setText(Minute < 10 ? "0" + Minute + "" : Minute + "");
                tvNumbers[2].setText(Second < 10 ? "0" + Second + "" : Second + "");
                dayView.setVisibility(View.GONE);
                if (countTickListener != null) {
                    countTickListener.onTick(millisUntilFinished);
                }
            }
        };
        timer.start();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("WrongConstant")
    private void initViews(Context context, AttributeSet attrs) {
        // Unset attributes fall back to the defaults given in each get call, which for sizes are
        // the current pixel field values.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountDownView,
                0, 0);
        if (array != null) {
            this.numberBackgroundTextColor = array.getColor(R.styleable.CountDownView_cdvDayTextColor,
                    context.getResources().getColor(R.color.color_F7702D));
            this.backgroundColor = array.getColor(R.styleable.CountDownView_cdvBackgroundColor,
                    context.getResources().getColor(R.color.color_F7702D));
            this.numberTextColor = array.getColor(R.styleable.CountDownView_cdvTextNumberColor, Color.WHITE);

            dayTextSize = (int) array.getDimension(R.styleable.CountDownView_cdvSizeDayText, dayTextSize);
            numberTextSize = (int) array.getDimension(R.styleable.CountDownView_cdvTextNumberSize, numberTextSize);
            horizontalPadding = (int) array.getDimension(R.styleable.CountDownView_cdvHorizontalPadding, horizontalPadding);
            verticalPadding = (int) array.getDimension(R.styleable.CountDownView_cdvPaddingVertical, verticalPadding);
            cornerRadius = (int) array.getDimension(R.styleable.CountDownView_cdvCornerRadius, cornerRadius);
            // All reads come before this call, because a TypedArray must not be used after it is
            // recycled.
            array.recycle();
        }
        setGravity(Gravity.CENTER);
        // This one params object is shared by all four children, and its margins are raw pixels,
        // not dp.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);
        params.gravity = Gravity.CENTER;

        dayView = new TextView(context);
        dayView.setLayoutParams(params);
        dayView.setTextColor(numberBackgroundTextColor);
        // setTextSize(float) takes sp, so the stored pixel size is converted back.
        dayView.setTextSize(SizeUtils.px2sp(dayTextSize));
        dayView.setText("-天");
        if (!dayVisible) {
            dayView.setVisibility(View.GONE);
        }
        dayView.setLayoutParams(params);
        addView(dayView);

        // Exactly three labels are created, matching the hour, minute and second indices 0 to 2
        // used in onTick.
        tvNumbers = new TextView[3];
        GradientDrawable gd;
        for (int i = 0; i < tvNumbers.length; i++) {
            // A new drawable for each label gives every background its own instance with the same
            // corner radius and color.
            gd = new GradientDrawable();//创建drawable
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setGradientType(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(cornerRadius);
            gd.setColor(backgroundColor);
            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setTextColor(this.numberTextColor);
            textView.setTextSize(SizeUtils.px2sp(numberTextSize));
            textView.setBackground(gd);
            // Placeholder shown until the first tick replaces it.
            textView.setText("--");
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            addView(textView);
            tvNumbers[i] = textView;
        }

    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }


    /**
     * Called from the timer's onFinish, once the full time has elapsed without a cancel.
     */
    public interface CountDownListener {
        void onFinsh();
    }

    /**
     * Receives the raw remaining milliseconds after the labels for that tick have been updated.
     */
    public interface CountTickListener {
        void onTick(long millisUntilFinished);
    }
}
