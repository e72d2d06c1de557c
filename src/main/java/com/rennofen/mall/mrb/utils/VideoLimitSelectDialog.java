/*
 * Shows a bottom sheet with an open option and a secret option, marks the tapped row with its
 * check image and reports 0 for open or 1 for secret to the listener. The close icon dismisses the
 * sheet, and show and dismiss act only when the current showing state calls for it.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;

public class VideoLimitSelectDialog {

    private MyCommonDialog dialog;
    private LimitSelectListener selectListener;

    public VideoLimitSelectDialog(Activity activity) {
        // Full width, content height.
        dialog = new MyCommonDialog.Builder(activity).setView(R.layout.layout_video_limit_select)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .showAnimationFormBottom()
                .bulider();

        // The two check images are looked up once and captured by the row handlers, which show one
        // and hide the other.
        ImageView ivOpen = (ImageView) dialog.findView(R.id.iv_select_open);
        ImageView ivSecret = (ImageView) dialog.findView(R.id.iv_select_secret);

        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setOnClickListener(R.id.rl_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivOpen.setVisibility(View.VISIBLE);
                ivSecret.setVisibility(View.GONE);
                // The listener is called on every tap, even a repeat tap on the row already
                // marked, and the dialog stays open.
                selectListener.select(0);
            }
        });
        dialog.setOnClickListener(R.id.rl_secret, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivOpen.setVisibility(View.GONE);
                ivSecret.setVisibility(View.VISIBLE);
                // The secret row reports 1 and swaps the marks the opposite way from the open row.
                selectListener.select(1);
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setSelectListener(LimitSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface LimitSelectListener {
        void select(int type);
    }
}
