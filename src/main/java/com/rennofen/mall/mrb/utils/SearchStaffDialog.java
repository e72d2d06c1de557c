/*
 * Shows a fixed-width, centered dialog with a found employee's avatar, name, gender icon and age,
 * and passes its two buttons on to listeners the caller supplies. The constructor builds the
 * dialog and looks up each view once, so the content setter and the show and dismiss methods work
 * on those cached views. A typical order is: construct, register both listeners, fill the content,
 * then show. The dialog can't be cancelled by the back key or an outside touch, so it closes only
 * through dismissDialog, usually called from a listener.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

/**
 * descripion: 成功搜索员工
 */
public class SearchStaffDialog {
    private Activity activity;
    private OnSheetLeftClickListener leftClickListener;
    private OnSheetRightClickListener rightClickListener;
    private MyCommonDialog dialog;
    private TTImageView avatarImage;
    private TTImageView genderImage;
    private TextView nameText;
    private TextView ageText;
    private TextView confirmButton;
    private TextView closeButton;


    /**
     * initView runs here, so every view field is set once the constructor returns.
     */
    public SearchStaffDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * 按钮一点击实现
     *
     * @param listener
     * @return
     */
    public SearchStaffDialog addSheetLeftButton(OnSheetLeftClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    /**
     * 按钮二点击实现
     *
     * @param listener
     * @return
     */
    public SearchStaffDialog addSheetRightButton(OnSheetRightClickListener listener) {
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
    public void setDialogContent(EmplyeeInfoEntity emplyeeInfoEntity) {
        // A null entity leaves whatever content was shown before.
        if (emplyeeInfoEntity == null) return;
        ImageHelper.obtainImage(activity.getApplicationContext(), emplyeeInfoEntity.getAvatar(), avatarImage);
        nameText.setText(emplyeeInfoEntity.getUserName());
        // This raw birthday text is replaced by the computed age at the end of the method.
        ageText.setText(emplyeeInfoEntity.getBirthday() + "");
        // Gender code 1 picks the male icon; every other code, including 0, picks the female icon.
        if (emplyeeInfoEntity.getGender() == 1) {
            genderImage.setBackgroundDrawable(activity.getApplicationContext().getResources().getDrawable(R.mipmap.icon_man));
        } else {
            genderImage.setBackgroundDrawable(activity.getApplicationContext().getResources().getDrawable(R.mipmap.icon_women));
        }

        // The birthday is expected as a date string, and a midnight time is appended so it fits a
        // date-time pattern. The span is the birthday minus now in days, which is negative for a
        // past date, so it is negated to give days since birth.
        long days = -TimeUtils.getTimeSpanByNow(emplyeeInfoEntity.getBirthday()+" 00:00:00",TimeConstants.DAY);

        // Age in whole years by integer division with 365-day years, so leap days are not counted;
        // for example, 3652 days gives 10岁.
        ageText.setText((days / 365)+"岁");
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

        dialog = new MyCommonDialog.Builder(activity).setView(R.layout.dialog_show_employee_view).setWidth(SizeUtils.dp2px(300)).setGravity(Gravity.CENTER).bulider();

        //文本相关
        nameText = (TextView) dialog.findView(R.id.tv_search_name);
        ageText = (TextView) dialog.findView(R.id.tv_search_age);
        avatarImage = (TTImageView) dialog.findView(R.id.iv_icon);
        genderImage = (TTImageView) dialog.findView(R.id.iv_gender);
        confirmButton = (TextView) dialog.findView(R.id.tv_btn_confirm);
        closeButton = (TextView) dialog.findView(R.id.tv_btn_close);

        // Both outside taps and the back key are disabled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //按钮事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does not dismiss the dialog. The listener must be set before the tap and
                // decides whether to call dismissDialog.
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
