/* Stand-in for zhy Highlight (zhy.com.highlight): a first-use guide over an activity; it dims the screen, cuts a
 * hole over each added view and shows that view's tip layout where the position callback puts it. With
 * enableNext() the views are shown one at a time and next() moves on; after the last one the guide is removed. */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

public class HighLight implements HighLightInterface {

    /** Margins of a tip view inside the overlay, in pixels. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /** Places a tip next to the highlighted rectangle by filling marginInfo. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Cuts the see-through shape for a highlighted rectangle, drawing it with the given clearing paint. */
    public interface LightShape {
        void shape(Canvas canvas, RectF rect, Paint clearPaint);
    }

    private static class ViewPosInfo {
        View view;
        int layoutId;
        OnPosCallback onPosCallback;
        LightShape lightShape;
    }

    private final Context mContext;
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    /** the view group the overlay covers: the activity's content */
    private View mAnchor;
    private final int mMaskColor = 0xCC000000;
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mEnableNext = false;
    private int mPosition = -1;
    private boolean mShowing;
    private HightLightView mHightLightView;
    private HighLightInterface.OnRemoveCallback mOnRemoveCallback;

    public HighLight(Context context) {
        mContext = context;
        if (context instanceof Activity) {
            mAnchor = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    /** A tap on the overlay removes the guide (default true). */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    /** The overlay takes the taps, so the screen under it gets none (default true). */
    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    /** Shows the views one at a time; next() moves on. */
    public HighLight enableNext() {
        mEnableNext = true;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = view;
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        mViewRects.add(info);
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback callback) {
        mOnRemoveCallback = callback;
        return this;
    }

    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public HighLight show() {
        if (mShowing || !(mAnchor instanceof ViewGroup)) {
            return this;
        }
        mHightLightView = new HightLightView(mContext, mMaskColor);
        if (mIntercept) {
            mHightLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAutoRemove) {
                        remove();
                    }
                }
            });
        }
        ((ViewGroup) mAnchor).addView(mHightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        if (mEnableNext) {
            mPosition = -1;
            next();
        } else {
            for (ViewPosInfo info : mViewRects) {
                addLight(info);
            }
        }
        return this;
    }

    @Override
    public HighLight next() {
        if (!mShowing) {
            return this;
        }
        mPosition++;
        if (mPosition >= mViewRects.size()) {
            remove();
            return this;
        }
        mHightLightView.clearLights();
        addLight(mViewRects.get(mPosition));
        return this;
    }

    @Override
    public HighLight remove() {
        if (mHightLightView == null) {
            return this;
        }
        ViewGroup parent = (ViewGroup) mHightLightView.getParent();
        if (parent != null) {
            parent.removeView(mHightLightView);
        }
        mHightLightView = null;
        mShowing = false;
        if (mOnRemoveCallback != null) {
            mOnRemoveCallback.onRemove();
        }
        return this;
    }

    private void addLight(ViewPosInfo info) {
        int[] anchorLoc = new int[2];
        int[] viewLoc = new int[2];
        mAnchor.getLocationInWindow(anchorLoc);
        info.view.getLocationInWindow(viewLoc);
        float left = viewLoc[0] - anchorLoc[0];
        float top = viewLoc[1] - anchorLoc[1];
        RectF rect = new RectF(left, top, left + info.view.getWidth(), top + info.view.getHeight());

        MarginInfo marginInfo = new MarginInfo();
        info.onPosCallback.getPos(mAnchor.getWidth() - rect.right, mAnchor.getHeight() - rect.bottom, rect, marginInfo);
        View tip = LayoutInflater.from(mContext).inflate(info.layoutId, mHightLightView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) marginInfo.leftMargin;
        params.topMargin = (int) marginInfo.topMargin;
        params.rightMargin = (int) marginInfo.rightMargin;
        params.bottomMargin = (int) marginInfo.bottomMargin;
        int vertical = marginInfo.topMargin == 0 && marginInfo.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP;
        int horizontal = marginInfo.leftMargin == 0 && marginInfo.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT;
        params.gravity = vertical | horizontal;
        mHightLightView.addView(tip, params);
        mHightLightView.addLight(rect, info.lightShape);
    }
}
