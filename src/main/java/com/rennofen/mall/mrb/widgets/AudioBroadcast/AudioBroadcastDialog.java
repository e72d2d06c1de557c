/*
 * Shows a dialog with no title bar, a transparent window and a fixed layout, tracking one instance
 * in a static field. showBroadcastDialog first closes whatever is still tracked, so a new prompt
 * replaces the old one instead of stacking on top of it.
 */
package com.rennofen.mall.mrb.widgets.AudioBroadcast;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.rennofen.mall.mrb.R;

/**
 * 语音播报新预约时显示的提示弹窗
 */
public class AudioBroadcastDialog extends Dialog {
    /**
     * 只保存最近一次显示的弹窗，dismissDialog 关闭的就是它
     */
    private static AudioBroadcastDialog dialog;

    public static void showBroadcastDialog(Context context) {
        dismissDialog();
        dialog = new AudioBroadcastDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when already hidden, so the static field stops holding the dialog and
            // its Context.
            dialog = null;
        }
    }

    public AudioBroadcastDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.layout_audio_broadcast_dialog);
    }
}
