/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.record.ScrollFilterView): the layer over the camera preview; a tap is passed on as onSingleClick (there are no filters to swipe through here). */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.beauty.view.BeautyPanel;

public class ScrollFilterView extends FrameLayout {
    private OnRecordFilterListener filterListener;
    private BeautyPanel beautyPanel;

    public interface OnRecordFilterListener {
        void onSingleClick(float x, float y);
    }

    public ScrollFilterView(Context context) {
        this(context, null);
    }

    public ScrollFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordFilterListener(OnRecordFilterListener listener) {
        filterListener = listener;
    }

    public void setBeautyPannel(BeautyPanel panel) {
        beautyPanel = panel;
    }

    /** Shows the chosen filter's name; there are no filter names in this stand-in. */
    public void doTextAnimator(int index) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (filterListener != null) {
                filterListener.onSingleClick(event.getX(), event.getY());
            }
        }
        return true;
    }
}
