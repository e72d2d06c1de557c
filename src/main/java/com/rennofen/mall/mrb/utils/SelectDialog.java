/*
 * Wraps a centered two-button dialog built from an inflated layout, with chainable setters for the
 * message and the two button labels. The constructor inflates the layout and wires both buttons,
 * so the setters work at any time after it. Each button calls the optional listener first and then
 * dismisses the dialog, so callers don't need to dismiss it themselves.
 */
package com.rennofen.mall.mrb.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.SizeUtils;

public class SelectDialog {

    private Context context;
    private View contentView;
    private MyCommonDialog dialog;
    private OnDialogClickListener clickListener;

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * One flag controls both the back key and taps outside the dialog.
     */
    public void setCancelable(boolean cancelable){
        if (null != dialog){
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public SelectDialog setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * A null text keeps the current message; the left and right label setters behave the same way.
     */
    public SelectDialog setContentText(String text) {
        if (text != null) {
            dialog.setText(R.id.tips_content, text);
        }
        return this;
    }

    /**
     * Replaces both labels with fixed cancel (取消) and confirm (确定) wording.
     */
    public void setLeftRightText(){
        if(dialog != null){
            dialog.setText(R.id.left_button,"取消");
            dialog.setText(R.id.right_button,"确定");
        }
    }

    public SelectDialog setLeftText(String text) {
        if (text != null) {
            dialog.setText(R.id.left_button, text);
        }
        return this;
    }

    /**
     * Hides the left button and the gap view beside it, leaving a single-button dialog.
     */
    public SelectDialog setLeftTextGone() {
        contentView.findViewById(R.id.left_button).setVisibility(View.GONE);
        contentView.findViewById(R.id.gap).setVisibility(View.GONE);
        return this;
    }

    public SelectDialog setRightText(String text) {
        if (text != null) {
            dialog.setText(R.id.right_button, text);
        }
        return this;
    }

    public void showDialog() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public SelectDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {

        int width = SizeUtils.dp2px(300);
        MyCommonDialog.Builder builder = new MyCommonDialog.Builder(context);
        // The view is inflated here and kept in contentView so the click wiring and
        // setLeftTextGone can reach the buttons directly.
        contentView = LayoutInflater.from(context).inflate(R.layout.select_dialog, null);
        dialog = builder.setView(contentView).setWidth(width).setGravity(Gravity.CENTER).bulider();
        contentView.findViewById(R.id.left_button).setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The listener is optional; without one, a tap only closes the dialog.
                    if (clickListener != null) {
                        clickListener.onLeftClick();
                    }
                    // Dismiss runs after the callback, so the listener still sees the dialog as
                    // showing.
                    dialog.dismiss();
                }
            });

        contentView.findViewById(R.id.right_button).setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onRightClick();
                    }
                    dialog.dismiss();
                }
            });
    }
}
