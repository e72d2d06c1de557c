/* Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout): lets an activity close by a drag from its
 * left edge (the page follows the finger; past a third of the width it closes) and closes it with the back
 * animations on backward(). */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class BGASwipeBackHelper {

    private final Activity mActivity;
    private final Delegate mDelegate;
    private BGASwipeBackLayout mSwipeBackLayout;
    private int mShadowResId;
    private boolean mIsShadowAlphaGradient = true;
    private boolean mIsNavigationBarOverlap;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        // The page's views exist only after onCreate, so the drag layer is put around them afterwards.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                attach();
            }
        });
    }

    private void attach() {
        if (!mDelegate.isSupportSwipeBack() || mActivity.isFinishing() || mActivity.getWindow() == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        View decorChild = decorView.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        mSwipeBackLayout = new BGASwipeBackLayout(mActivity, mDelegate);
        mSwipeBackLayout.setShadow(mShadowResId, mIsShadowAlphaGradient);
        ViewGroup.LayoutParams params = decorChild.getLayoutParams();
        decorView.removeView(decorChild);
        mSwipeBackLayout.addView(decorChild, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.addView(mSwipeBackLayout, 0, params);
    }

    /** Shadow drawn left of the page while it is dragged. */
    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setShadow(mShadowResId, mIsShadowAlphaGradient);
        }
        return this;
    }

    /** The shadow fades as the page moves away. */
    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setShadow(mShadowResId, mIsShadowAlphaGradient);
        }
        return this;
    }

    /** Whether the navigation bar lies over the page (kept for the caller; the drag layer is not affected). */
    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean isNavigationBarOverlap) {
        mIsNavigationBarOverlap = isNavigationBarOverlap;
        return this;
    }

    /** True while the page is being dragged. */
    public boolean isSliding() {
        return mSwipeBackLayout != null && mSwipeBackLayout.isSliding();
    }

    /** Closes the activity with the back animations. */
    public void backward() {
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }

    /** Closes the activity after a completed drag; the page has already slid away, so no animation. */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    public interface Delegate {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
