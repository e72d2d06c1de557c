/*
 * A loading dialog with no title bar, a transparent window and a message, managed through one
 * static reference. Each showLoadDialog call builds and shows a new dialog and stores it there, so
 * dismissLoadDialog and getDialog act on the most recent one. The message sits in a field until
 * onCreate copies it into the text view, so setText only takes effect before the first show.
 */
package com.rennofen.mall.mrb.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.StringUtils;

public class LoadingDialog extends Dialog {
    public TextView tv;
    /**
     * Defaults to the loading string resource when no text is given.
     */
    private String text = StringUtils.getString(R.string.loading_dialog);
    private static LoadingDialog dialog;

    public static void dismissLoadDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static LoadingDialog getDialog() {
        return dialog;
    }

    public static void showLoadDialog(Context context) {
        dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showLoadDialog(Context context, String text) {
        dialog = new LoadingDialog(context);
        dialog.setText(text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * cancel 1 ignores touches outside the dialog, 2 also ignores the back key, and any other
     * value leaves the dialog cancelable.
     */
    public static void showLoadDialog(Context context, String text, int cancel) {
        dialog = new LoadingDialog(context);
        dialog.setText(text);
        if (cancel == 1) {
            dialog.setCanceledOnTouchOutside(false);
        } else if (cancel == 2) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    public void setText(String text) {
        this.text = text;
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which locks the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_load);
        Log.i("LHD", "LoadingDialog onCreate");
        tv = findViewById(R.id.tv);
        tv.setText(text);
        LinearLayout linear = findViewById(R.id.LinearLayout);
        // An alpha of 210 out of 255 leaves the background a little see-through.
        linear.getBackground().setAlpha(210);
    }

    @Override
    public void show() {
        super.show();
    }

}
