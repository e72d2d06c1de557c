/*
 * Shows a bottom dialog where the user picks a start and an end time, and on confirm hands both to
 * a listener as formatted text. Tapping either row records which field is being edited and opens
 * one shared date-time picker. The picker's callback checks the chosen moment against the current
 * time and against the other field. Only then does it store the moment as millis, as a "yyyy-MM-dd
 * HH:mm" string and in the label. Confirm needs both strings; without a listener it only
 * dismisses.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Calendar;
import java.util.Date;

public class StoreStateSetTimeDialog extends BaseDialogFragment {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;

    /**
     * One picker serves both fields; it is built in initView, and the click handler skips showing
     * it while it is still null.
     */
    private TimePickerView mPvTime;
    private OnChoosedListener mListener;
    /**
     * Chosen times in millis; 0 means not chosen yet, and the picker callback then applies no
     * bound from that side.
     */
    private long mStartTimeL;
    private long mEndTimeL;
    private String mStartTime;
    private String mEndTime;

    public void setOnChoosedListener(OnChoosedListener onChoosedListener){
        this.mListener = onChoosedListener;
    }

    /**
     * Set by the row click just before the picker opens and read in its callback, so it decides
     * which field the next selection fills.
     */
    private int mSelectTimeType;//0开始时间，1结束时间

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_store_state_set_time;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBottom(true);
        initTimePickerDialog();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.rl_start_time, R.id.rl_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time: {
                mSelectTimeType = 0;
                if (mPvTime != null)
                    mPvTime.show();
                break;
            }
            case R.id.rl_end_time: {
                mSelectTimeType = 1;
                if (mPvTime != null)
                    mPvTime.show();
                break;
            }
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // A missing time shows a toast and returns without dismissing, so the user can
                // still pick it.
                if (TextUtils.isEmpty(mStartTime)){
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(mEndTime)){
                    showToast("请选择结束时间");
                    return;
                }
                // With no listener set the dialog still closes and the selection is dropped.
                if (mListener != null){
                    mListener.confirm(mStartTime,mEndTime);
                }
                dismiss();
                break;
        }
    }

    private void initTimePickerDialog() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH) + 1;
        int date = endDate.get(Calendar.DATE);
        if (month > 12) {
            month = 12;
        }
        LogUtils.e("year = " + year + " ; month = " + month + " ; date = " + date);

        // MONTH is zero-based, so passing the one-based month pushes the upper bound one month
        // further. For a current MONTH of 2 (March), month is 3 and the bound becomes April 28 two
        // years ahead. In December month is 12, which a lenient Calendar rolls over to January 28
        // three years ahead.
        endDate.set(year + 2, month, 28);

        // The built picker shows year, month, day, hour and minute columns, with seconds hidden.
        // It opens on the current moment, only scrolls between startDate and endDate, and runs as
        // its own dialog, which the code below repositions.
        mPvTime = new TimePickerBuilder(getContextActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both branches reject any time not strictly after the moment of selection,
                // because the picker's lower bound was fixed when it was built.
                long now = System.currentTimeMillis();
                if (mSelectTimeType == 0) {
                    //开始时间
                    long selectTime = date.getTime();
                    if (selectTime > now) {
                        // An end of 0 means none chosen yet, so a start is only checked against an
                        // existing end; a start equal to the end is rejected too.
                        if (mEndTimeL != 0 && selectTime >= mEndTimeL) {
                            //开始时间须早于结束时间
                            ToastUtils.showShort("结束时间请大于开始时间");
                            return;
                        }
                        mStartTimeL = selectTime;
                        mStartTime = TimeUtils.millis2String(mStartTimeL,
                                "yyyy-MM-dd HH:mm");
                        tvStartTime.setText(mStartTime);
                    } else {
                        ToastUtils.showShort("请勿选择已过的时间");
                    }
                } else {
                    long selectTime = date.getTime();
                    if (selectTime > now) {
                        // With no start chosen mStartTimeL is 0, so any future end passes; a start
                        // picked afterwards is then checked against this end.
                        if (selectTime > mStartTimeL) {
                            mEndTimeL = selectTime;
                            mEndTime = TimeUtils.millis2String(mEndTimeL,
                                    "yyyy-MM-dd HH:mm");
                            tvEndTime.setText(mEndTime);
                        } else {
                            //结束时间须晚于开始时间
                            ToastUtils.showShort("结束时间请大于开始时间");
                        }
                    } else {
                        ToastUtils.showShort("请勿选择已过的时间");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(22)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.color_FE834F))
                .setCancelColor(getResources().getColor(R.color.color_333333))
                .setTitleBgColor(getResources().getColor(R.color.color_ffffff))
                .setBgColor(getResources().getColor(R.color.color_ffffff))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setLineSpacingMultiplier(2f)
                .isDialog(true)
                .build();

        // Pins the picker's dialog to the screen bottom: its container fills the width with no
        // side margins, and the window gets bottom gravity and the picker_view_slide_anim
        // animation. Each step is skipped if the dialog or its window is null.
        Dialog mDialog = mPvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Receives the start string first, then the end string, only after both are set and confirm is
     * tapped.
     */
    public interface OnChoosedListener{
        void confirm(String startDate,String endDate);
    }
}
