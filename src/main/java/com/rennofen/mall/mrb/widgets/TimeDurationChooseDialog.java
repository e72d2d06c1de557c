/*
 * Builds one full-width bottom dialog in the constructor. Each choice view is wired to dismiss it
 * and hand its minute count to the listener, while the cancel view only dismisses. show and
 * dismiss check isShowing first, so a second call does nothing.
 */
package com.rennofen.mall.mrb.widgets;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.rennofen.mall.mrb.R;

/**
 * 底部弹窗：选择订单自动取消时长（分钟）。点击一项后关闭并回调所选分钟数。
 */
public class TimeDurationChooseDialog {

    /**
     * 各选项的 id 与对应的分钟数，顺序一致
     */
    private static final int[] ITEM_IDS = {R.id.tv_duration_5, R.id.tv_duration_10, R.id.tv_duration_15,
            R.id.tv_duration_30, R.id.tv_duration_60};
    /**
     * Matched to ITEM_IDS by index: a tap on the fourth view, tv_duration_30, reports 30. Both
     * arrays must keep the same length and order.
     */
    private static final int[] DURATIONS = {5, 10, 15, 30, 60};

    private MyCommonDialog dialog;
    private OnItemClickListener onItemClickListener;

    public TimeDurationChooseDialog(Activity activity) {
        dialog = new MyCommonDialog.Builder(activity).setView(R.layout.layout_time_duration_choose_dialog)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .showAnimationFormBottom()
                .bulider();

        for (int i = 0; i < ITEM_IDS.length; i++) {
            // Copied into a final local so that each listener keeps its own value.
            final int duration = DURATIONS[i];
            dialog.setOnClickListener(ITEM_IDS[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the callback, so the listener finds the dialog already
                    // closed.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.select(duration);
                    }
                }
            });
        }
        dialog.setOnClickListener(R.id.tv_duration_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener.
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnItemClickListener {
        /**
         * @param duration 分钟数
         */
        void select(int duration);
    }
}
