/* Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout): the layer around an activity's views that
 * turns a drag from the left edge into the page sliding right, and tells the helper's delegate how it went. */
package cn.bingoogolapple.swipebacklayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class BGASwipeBackLayout extends FrameLayout {

    private final BGASwipeBackHelper.Delegate mDelegate;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private Drawable mShadow;
    private boolean mShadowAlphaGradient;
    private float mDownX;
    private boolean mFromEdge;
    private boolean mSliding;

    public BGASwipeBackLayout(Context context, BGASwipeBackHelper.Delegate delegate) {
        super(context);
        mDelegate = delegate;
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    void setShadow(int shadowResId, boolean alphaGradient) {
        mShadow = shadowResId == 0 ? null : ContextCompat.getDrawable(getContext(), shadowResId);
        mShadowAlphaGradient = alphaGradient;
    }

    boolean isSliding() {
        return mSliding;
    }

    private View page() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mDelegate.isSupportSwipeBack() || page() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mFromEdge = mDownX <= mEdgeSize;
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mFromEdge && ev.getX() - mDownX > mTouchSlop) {
                    mSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSliding) {
            return mFromEdge && ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float dx = Math.max(0, ev.getX() - mDownX);
        float offset = getWidth() == 0 ? 0 : dx / getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                page().setTranslationX(dx);
                invalidate();
                mDelegate.onSwipeBackLayoutSlide(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                // Both outcomes set the page's position at once, with no settle animation, unlike
                // the library, which slides the page the rest of the way or back with its drag
                // helper.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset > 1f / 3) {
                    page().setTranslationX(getWidth());
                    mDelegate.onSwipeBackLayoutExecuted();
                } else {
                    page().setTranslationX(0);
                    mDelegate.onSwipeBackLayoutCancel();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View page = page();
        if (mShadow != null && page != null && page.getTranslationX() > 0) {
            int left = (int) page.getTranslationX();
            mShadow.setBounds(left - mShadow.getIntrinsicWidth(), 0, left, getHeight());
            mShadow.setAlpha(mShadowAlphaGradient && getWidth() > 0 ? (int) (255 * (1 - (float) left / getWidth())) : 255);
            mShadow.draw(canvas);
        }
    }
}
