/*
 * Detects the soft keyboard opening or closing by watching the decor view's visible frame height
 * on every global layout pass. setListener builds an instance that registers a layout observer and
 * passes each large height change to the callback. Each call adds another observer, and none is
 * removed here.
 */
package com.rennofen.mall.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出和收起工具类
 *
 */
public class SoftKeyBoardListener {
    private OnSoftKeyBoardChangeListener listener;
    private View decorView;
    /**
     * Holds the last visible height that was accepted. 0 means no layout has been seen yet.
     */
    int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardHeight(int height);
    }

    /**
     * One-off reading of the current visible frame height, independent of any listener.
     */
    public static int getVisibleHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setKeyBoardChangeListener(listener);
    }

    private void setKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    private SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //以下代码判断键盘的高度
                Rect rect = new Rect();
                //获取屏幕的可用高度
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout pass only records the baseline.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                int h = visibleHeight - height;
                // Changes of 200 pixels or less are ignored and do not move the baseline. From a
                // baseline of 1800, a drop to 1000 reports 1000 and makes it the new baseline; a
                // return to 1800 then reports 1800.
                if (h > 200) {
                    // 可用高度变小，软键盘弹出
                    if (listener != null)
                        listener.keyBoardHeight(height);
                    visibleHeight = height;
                    return;
                }
                h = height - visibleHeight;
                if (h > 200) {
                    // 可用高度变大，软键盘收起
                    if (listener != null)
                        listener.keyBoardHeight(height);
                    visibleHeight = height;
                }
            }
        });
    }
}
