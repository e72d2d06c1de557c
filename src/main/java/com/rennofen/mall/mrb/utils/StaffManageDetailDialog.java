/*
 * Shows a centered, non-cancelable confirmation dialog whose message the caller sets, and forwards
 * its confirm and close buttons to two listeners. The constructor builds the dialog and caches its
 * views. setDialogContent changes only the message. The dialog closes only when the caller invokes
 * dismissDialog, typically from a listener.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.SizeUtils;

public class StaffManageDetailDialog {
    private Activity activity;
    private OnSheetLeftClickListener leftClickListener;
    private OnSheetRightClickListener rightClickListener;
    private MyCommonDialog dialog;

    private TextView titleText;
    private TextView contentText;
    private TextView confirmButton;
    private TextView closeButton;


    /**
     * Views are resolved in initView, so the dialog can be filled and shown right after
     * construction.
     */
    public StaffManageDetailDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * 按钮一点击实现
     *
     * @param listener
     * @return
     */
    public StaffManageDetailDialog addSheetLeftButton(OnSheetLeftClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    /**
     * 按钮二点击实现
     *
     * @param listener
     * @return
     */
    public StaffManageDetailDialog addSheetRightButton( OnSheetRightClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    /**
     * 销毁dialog
     */
    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * 传值
     */
    public void setDialogContent(String content) {
        // A null message keeps the previous text.
        if (content == null) return;
        contentText.setText(content);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initView() {

        dialog = new MyCommonDialog.Builder(activity).setView(R.layout.dialog_show_sure_change_employee_view).setWidth(SizeUtils.dp2px(300)).setGravity(Gravity.CENTER).bulider();

        //文本相关
        titleText = (TextView) dialog.findView(R.id.tv_title_name);
        contentText = (TextView) dialog.findView(R.id.content);
        confirmButton = (TextView) dialog.findView(R.id.tv_btn_confirm);
        closeButton = (TextView) dialog.findView(R.id.tv_btn_close);

        // Neither the back key nor an outside tap can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //按钮事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog, and each listener must be registered before
                // its button is tapped.
                leftClickListener.onClick();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClickListener.onClick();
            }
        });
    }

    public interface OnSheetLeftClickListener {
        void onClick();
    }

    public interface OnSheetRightClickListener {
        void onClick();
    }
}
