/*
 * Wraps a bottom-anchored MyCommonDialog with four rows: three map choices and cancel. Each map
 * row first dismisses the dialog, then calls the matching listener method; cancel only dismisses.
 * The listener field is read at tap time, so it can be set before or after the dialog is built.
 * With no listener, a tap just closes the dialog. show() and dismiss() check the showing state, so
 * repeated calls do nothing extra.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;

/**
 * 底部弹窗：选择用百度、高德或腾讯地图导航。点击一项后关闭弹窗并回调对应方法，是否安装由调用方检查。
 */
public class MapChooseDialog {

    /**
     * Built once in the constructor with full width, wrapped height and an animation from the
     * bottom.
     */
    private MyCommonDialog dialog;
    private OnItemClickListener onItemClickListener;

    public MapChooseDialog(Activity activity) {
        dialog = new MyCommonDialog.Builder(activity).setView(R.layout.layout_map_choose_dialog)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .showAnimationFormBottom()
                .bulider();

        dialog.setOnClickListener(R.id.tv_map_baidu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so it is already gone when the
                // listener opens the chosen map.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.baiduSelect();
                }
            }
        });
        dialog.setOnClickListener(R.id.tv_map_gaode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.gaodeSelect();
                }
            }
        });
        dialog.setOnClickListener(R.id.tv_map_tencent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.tencentSelect();
                }
            }
        });
        // Cancel calls no listener method.
        dialog.setOnClickListener(R.id.tv_map_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the map callbacks off while the taps still
     * close the dialog.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        // Skips show() when the dialog is already visible, so a second call does not show it
        // again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Dismisses only a showing dialog; this also lets the row handlers call dismiss() safely
        // at any time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnItemClickListener {
        void baiduSelect();

        void gaodeSelect();

        void tencentSelect();
    }
}
