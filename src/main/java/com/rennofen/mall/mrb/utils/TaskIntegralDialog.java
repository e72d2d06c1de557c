/*
 * Shows a centered, non-cancelable reward dialog for a task: a message built from the task title
 * and gift, the gift image and name, and an optional next-task line. Four listeners back its four
 * tappable views (share, add, view and close), and only the close icon dismisses the dialog
 * itself. The constructor resolves all views, so setters and setDialogContent can be called right
 * after it. Each listener must be set before its view is tapped.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

public class TaskIntegralDialog {
    private Activity activity;
    private OnSheetLeftClickListener leftClickListener;
    private OnSheetRightClickListener rightClickListener;
    private OonLookClickListener lookClickListener;
    private OnSheetEndClickListener closeClickListener;
    private MyCommonDialog dialog;
    private TextView descriptionOneText;
    private TTImageView coinImage;
    private TextView giftNameText;
    private TextView descriptionTwoText;
    private TextView goButton;
    private TTImageView closeImage;
    private TextView shareText;
    private TextView addText;
    private LinearLayout buttonLayout;


    /**
     * Views are resolved in initView, so addSheetRightButton can set its label immediately.
     */
    public TaskIntegralDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * 按钮一点击实现
     *
     * @param listener
     * @return
     */
    public TaskIntegralDialog addSheetLeftButton(String str, OnSheetLeftClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    /**
     * 按钮二点击实现
     *
     * @param listener
     * @return
     */
    public TaskIntegralDialog addSheetRightButton(String str, OnSheetRightClickListener listener) {
        this.rightClickListener = listener;
        // Also replaces the add button's visible label with str.
        addText.setText(str);
        return this;
    }

    /**
     * 查看按钮点击实现
     *
     * @param listener
     * @return
     */
    public TaskIntegralDialog setLookButton(String str, OonLookClickListener listener) {
        this.lookClickListener = listener;
        return this;
    }

    /**
     * 关闭按钮点击实现
     *
     * @param listener
     * @return
     */
    public TaskIntegralDialog setSheetCloseButton(OnSheetEndClickListener listener) {
        this.closeClickListener = listener;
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
    public void setDialogContent(final int type, TaskEntity entity) {
        // Shows the button row and the close icon each time content is set; entity must be
        // non-null.
        buttonLayout.setVisibility(View.VISIBLE);
        closeImage.setVisibility(View.VISIBLE);
        // The reward message is a string resource formatted with the task title and the gift name,
        // in that order.
        descriptionOneText.setText(activity.getResources().getString(R.string.str_add_employee_reward, entity.getTitle(), entity.getGiftName()));

        ImageHelper.obtainImage(activity, entity.getGiftImage(), coinImage);
        giftNameText.setText(entity.getGiftName());
        // A null or empty next-task string hides the second line; otherwise that text is shown.
        if (StringUtils.isEmpty(entity.getNextTask())) {
            descriptionTwoText.setVisibility(View.GONE);
        } else {
            descriptionTwoText.setVisibility(View.VISIBLE);
            descriptionTwoText.setText(entity.getNextTask());
        }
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

        // Fixed 300dp width, centered on screen.
        dialog = new MyCommonDialog.Builder(activity).setView(R.layout.dialog_task_integral_view).setWidth(SizeUtils.dp2px(300)).setGravity(Gravity.CENTER).bulider();
        dialog.setCanceledOnTouchOutside(false);
        buttonLayout = (LinearLayout) dialog.findView(R.id.ll_select_button);
        //文本相关
        descriptionOneText = (TextView) dialog.findView(R.id.tv_descriptive_one);
        descriptionOneText = (TextView) dialog.findView(R.id.tv_descriptive_one);
        coinImage = (TTImageView) dialog.findView(R.id.iv_coin);
        giftNameText = (TextView) dialog.findView(R.id.tv_integral_nub);
        descriptionTwoText = (TextView) dialog.findView(R.id.tv_descriptive_two);
        goButton = (TextView) dialog.findView(R.id.go_button);
        closeImage = (TTImageView) dialog.findView(R.id.iv_close);

        shareText = (TextView) dialog.findView(R.id.tv_go_share);
        addText = (TextView) dialog.findView(R.id.tv_go_add);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //按钮事件
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the dialog is already closing when the
                // listener runs; closeClickListener must be set.
                dialog.dismiss();
                closeClickListener.onClick();
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share, add and view taps don't dismiss the dialog; their listeners must close it
                // when needed.
                leftClickListener.onClick();
            }
        });
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClickListener.onClick();
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookClickListener.onClick();
            }
        });
    }

    public interface OnSheetLeftClickListener {
        void onClick();
    }

    public interface OonLookClickListener {
        void onClick();
    }

    public interface OnSheetRightClickListener {
        void onClick();
    }

    public interface OnSheetEndClickListener {
        void onClick();
    }
}
