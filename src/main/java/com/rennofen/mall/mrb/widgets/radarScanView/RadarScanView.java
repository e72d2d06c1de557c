/*
 * Draws four thin concentric rings and a filled disc painted with a sweep gradient, and turns the
 * disc about the centre so it looks like a scanning beam. A Runnable that posts itself again adds
 * 3 to mDegree every 30 ms and invalidates while mRunning is true. start and stop set that flag
 * and the posting, and attaching to and detaching from the window call them. The gradient is
 * rebuilt for each new size because its centre depends on it.
 */
package com.rennofen.mall.mrb.widgets.radarScanView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达扫描动画：几道同心圆，一道扇形扫描线绕圆心不停旋转。挂到窗口后自动开始，{@link #stop()} 或离开窗口时停止。
 */
public class RadarScanView extends View {

    private static final int CIRCLE_COUNT = 4;
    /**
     * At 3 degrees a frame, a full turn takes 120 frames, so at least 3.6 seconds.
     */
    private static final int FRAME_DELAY = 30;
    private static final int DEGREE_PER_FRAME = 3;

    private Paint mCirclePaint;
    private Paint mSweepPaint;
    private SweepGradient mSweepGradient;
    private int mDegree;
    /**
     * Read by the runnable before it posts itself again; start checks it so that a second call
     * does not begin a second loop turning at double speed.
     */
    private boolean mRunning;

    private final Runnable mRotateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // The modulo keeps the angle in 0 to 357; for example 357 goes to 0.
            mDegree = (mDegree + DEGREE_PER_FRAME) % 360;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2);
        mCirclePaint.setColor(Color.parseColor("#66FE8100"));
        mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSweepPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 开始旋转
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        post(mRotateRunnable);
    }

    /**
     * 停止旋转
     */
    public void stop() {
        mRunning = false;
        removeCallbacks(mRotateRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the loop of posts, which would otherwise keep running after the
        // view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fades from clear to orange over the sweep, so the leading edge is the brightest.
        mSweepGradient = new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.parseColor("#00FE8100"), Color.parseColor("#88FE8100")},
                new float[]{0f, 0.75f, 1f});
        mSweepPaint.setShader(mSweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Using the smaller half-side keeps every ring inside a view that is not square; a zero
        // size draws nothing.
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= CIRCLE_COUNT; i++) {
            // The radii are even quarters of the radius less the stroke width; a radius of 100
            // with stroke 2 gives 23, 48, 73 and 98.
            canvas.drawCircle(cx, cy, radius * i / CIRCLE_COUNT - mCirclePaint.getStrokeWidth(), mCirclePaint);
        }
        canvas.save();
        // Turning the canvas instead of the gradient moves the beam without rebuilding the shader
        // each frame; save and restore keep the rotation away from later drawing.
        canvas.rotate(mDegree, cx, cy);
        canvas.drawCircle(cx, cy, radius, mSweepPaint);
        canvas.restore();
    }
}
