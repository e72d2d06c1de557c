/*
 * Dialog that shows one platform flash-sale activity: its title, sign-up time range, activity time
 * range and description. The data comes from a SecKillInfoEntity passed in through the arguments.
 * newInstance stores the entity under "data". initView reads it back, fills the four text views
 * bound by ButterKnife, and calls setOutCancel(true). The close icon dismisses the dialog. No data
 * is requested, so createPresenter returns a plain BasePresenter.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * 平台秒杀活动说明弹窗：活动名称、报名时间、活动时间和活动说明。
 */
public class PlatformSeckillActInfoDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_activity_intro)
    TextView tvActivityIntro;

    /**
     * The entity travels as a Serializable under the key "data", the same key initView reads it
     * from.
     */
    public static PlatformSeckillActInfoDialog newInstance(SecKillInfoEntity entity) {
        PlatformSeckillActInfoDialog dialogFragment = new PlatformSeckillActInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Left empty; every field is filled in initView.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getDialogStyle() {
        return R.style.ScaleDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_platform_seckill_act_info;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key or a null entity leaves the four text views with whatever the layout
            // defines.
            SecKillInfoEntity entity = (SecKillInfoEntity) arguments.getSerializable("data");
            if (entity != null) {
                tvTitle.setText(entity.getActTitle());
                // Both ranges use the same format string, with the begin time as its first
                // argument and the end time as its second. For example, begin "A" and end "B" fill
                // the first and second placeholders in that order.
                tvSignTime.setText(getString(R.string.ui_seckill_time_range, entity.getSignBeginTime(), entity.getSignEndTime()));
                tvActivityTime.setText(getString(R.string.ui_seckill_time_range, entity.getSettingBeginTime(), entity.getSettingEndTime()));
                tvActivityIntro.setText(entity.getDescription());
            }
        }
        setOutCancel(true);
    }

    /**
     * ButterKnife wires this to the close icon through the binding class, which uses a debouncing
     * listener.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
