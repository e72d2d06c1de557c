/*
 * Moves a panel between its laid-out place and a spot one full width or height past the edge it
 * sticks to, using view translation only, so its layout never changes. openLayer and closeLayer
 * flip mIsOpen at once and report onOpen or onClose. They then either animate the translation or
 * jump to it, and report onOpened or onClosed at the end; toggle picks one of the two from
 * mIsOpen. The closed offset depends on the current size, so setStickTo and onSizeChanged apply it
 * again while the panel is closed. dispatchDraw adds an optional shadow strip on the edge opposite
 * the side it sticks to.
 */
package com.rennofen.mall.mrb.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 从某一边滑入/滑出的面板（筛选、下拉菜单）。关闭时移出到所贴的那一边之外并隐藏，打开时滑回原位。
 * 打开/关闭的开始与结束通过 {@link OnInteractListener} 通知。
 */
public class SlidingLayer extends FrameLayout {

    /**
     * Any value other than RIGHT, LEFT, TOP and BOTTOM, AUTO included, falls to the default
     * branches, which place the panel as stuck to the right.
     */
    public static final int STICK_TO_AUTO = 0;
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    /**
     * Length of both the opening and the closing slide, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 250;

    private int mStickTo = STICK_TO_AUTO;
    /**
     * The target state, not what is on screen: it changes when a slide starts, so during a close
     * animation it is already false. The end callbacks of the animations read it to drop the end
     * of a slide that was reversed midway.
     */
    private boolean mIsOpen;
    private int mShadowSize;
    private Drawable mShadowDrawable;
    private OnInteractListener mOnInteractListener;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts closed: hidden, so it neither shows nor takes touches.
        setVisibility(INVISIBLE);
        setWillNotDraw(false);
    }

    /**
     * 面板贴靠的边：STICK_TO_RIGHT(-1)、STICK_TO_LEFT(-2)、STICK_TO_TOP(-3)、STICK_TO_BOTTOM(-4)，
     * STICK_TO_AUTO(0) 按右边处理
     */
    public void setStickTo(int stickTo) {
        mStickTo = stickTo;
        // Only a closed panel is moved; an open one keeps translation 0 and uses the new side on
        // its next close.
        if (!mIsOpen) {
            moveToClosedPosition();
        }
    }

    public void setShadowSize(int shadowSize) {
        mShadowSize = shadowSize;
        invalidate();
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        mShadowDrawable = shadowDrawable;
        invalidate();
    }

    public void setOnInteractListener(OnInteractListener listener) {
        mOnInteractListener = listener;
    }

    public boolean isOpened() {
        return mIsOpen;
    }

    public void toggle() {
        if (mIsOpen) {
            closeLayer(true);
        } else {
            openLayer(true);
        }
    }

    public void openLayer(boolean smoothAnimation) {
        // Repeated opens are ignored, so onOpen fires once per change from closed to open.
        if (mIsOpen) {
            return;
        }
        mIsOpen = true;
        if (mOnInteractListener != null) {
            mOnInteractListener.onOpen();
        }
        // Stops a closing slide that is still running, so its translation target does not fight
        // the new one.
        animate().cancel();
        // Made visible before sliding in, so the whole slide is seen.
        setVisibility(VISIBLE);
        // Before the first layout the size is 0 and there is nothing to slide, so the panel jumps
        // to 0 and reports onOpened at once.
        if (smoothAnimation && ViewCompat.isLaidOut(this)) {
            animate().translationX(0).translationY(0).setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // ViewPropertyAnimator keeps its listener for later animate() calls;
                            // clearing it stops this callback from firing for some other
                            // animation.
                            animate().setListener(null);
                            // Skips onOpened when a close has started before this slide ended.
                            if (mIsOpen && mOnInteractListener != null) {
                                mOnInteractListener.onOpened();
                            }
                        }
                    });
        } else {
            setTranslationX(0);
            setTranslationY(0);
            if (mOnInteractListener != null) {
                mOnInteractListener.onOpened();
            }
        }
    }

    public void closeLayer(boolean smoothAnimation) {
        if (!mIsOpen) {
            return;
        }
        mIsOpen = false;
        if (mOnInteractListener != null) {
            mOnInteractListener.onClose();
        }
        animate().cancel();
        // Closing before layout jumps instead of sliding; with width and height 0 the offset is 0,
        // and onSizeChanged moves the panel out once it has a size.
        if (smoothAnimation && ViewCompat.isLaidOut(this)) {
            animate().translationX(closedTranslationX()).translationY(closedTranslationY())
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animate().setListener(null);
                            // Hides the panel and reports only if no open has started meanwhile;
                            // otherwise the panel must stay visible.
                            if (!mIsOpen) {
                                setVisibility(INVISIBLE);
                                if (mOnInteractListener != null) {
                                    mOnInteractListener.onClosed();
                                }
                            }
                        }
                    });
        } else {
            moveToClosedPosition();
            setVisibility(INVISIBLE);
            if (mOnInteractListener != null) {
                mOnInteractListener.onClosed();
            }
        }
    }

    private void moveToClosedPosition() {
        setTranslationX(closedTranslationX());
        setTranslationY(closedTranslationY());
    }

    /**
     * Example: a width of 300 stuck left gives -300, which puts the panel's right edge on its
     * layout's left edge; stuck right or auto gives 300. Top and bottom slide only vertically.
     */
    private float closedTranslationX() {
        switch (mStickTo) {
            case STICK_TO_LEFT:
                return -getWidth();
            case STICK_TO_TOP:
            case STICK_TO_BOTTOM:
                return 0;
            default:
                return getWidth();
        }
    }

    /**
     * Example: a height of 400 stuck to the bottom gives 400, so the panel sits just below its
     * layout bounds.
     */
    private float closedTranslationY() {
        switch (mStickTo) {
            case STICK_TO_TOP:
                return -getHeight();
            case STICK_TO_BOTTOM:
                return getHeight();
            default:
                return 0;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The closed offset was worked out from the old size, for example 0 before the first
        // layout, so it is redone for the new one.
        if (!mIsOpen) {
            moveToClosedPosition();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the shadow over the children.
        super.dispatchDraw(canvas);
        // The shadow is drawn along the edge that faces the content it slides over.
        if (mShadowDrawable != null && mShadowSize > 0) {
            int w = getWidth();
            int h = getHeight();
            switch (mStickTo) {
                case STICK_TO_TOP:
                    // Stuck to the top, the shadow is the bottom strip; a height of 400 and a size
                    // of 12 give rows 388 to 400.
                    mShadowDrawable.setBounds(0, h - mShadowSize, w, h);
                    break;
                case STICK_TO_BOTTOM:
                    mShadowDrawable.setBounds(0, 0, w, mShadowSize);
                    break;
                case STICK_TO_LEFT:
                    mShadowDrawable.setBounds(w - mShadowSize, 0, w, h);
                    break;
                default:
                    // Stuck right or auto, the shadow is the left strip, from x 0 to the shadow
                    // size.
                    mShadowDrawable.setBounds(0, 0, mShadowSize, h);
                    break;
            }
            mShadowDrawable.draw(canvas);
        }
    }

    /**
     * 打开、关闭的过程回调。预览状态（onShowPreview/onPreviewShowed）本控件不使用。
     */
    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }
}
