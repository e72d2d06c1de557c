/*
 * Shows a splash screen that hides the navigation bar, fades the background and two logo images in
 * together over one second, and then hands control to the presenter's toNextActivity. The view
 * exposes countdownToMain and countdownToGuide. Each opens its target activity, MainActivity or
 * LoginActivity, with the same forward transition. Each then finishes the splash, so Back cannot
 * return to it.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rennofen.mall.core.view.activity.BaseActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.SplashContract;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;

public class SplashActivity extends BaseActivity<SplashContract.View, SplashContract.Presenter> implements SplashContract.View {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_logo_bg)
    ImageView ivLogoBg;
    @BindView(R.id.iv_text)
    ImageView ivText;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @NonNull
    @Override
    public SplashContract.Presenter createPresenter() {
        return new SplashContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //隐藏底部虚拟按键
        BarUtils.setNavBarVisibility(this, false);

        //动画效果
        ObjectAnimator animLogo = ObjectAnimator.ofFloat(ivLogo, "alpha", 0f, 1f);
        ObjectAnimator animLogoBg = ObjectAnimator.ofFloat(ivLogoBg, "alpha", 0f, 1f);
        // The background starts at 25% opacity instead of 0, so it is faintly visible on the first
        // frame while both logos start fully transparent.
        ObjectAnimator animBg = ObjectAnimator.ofFloat(rlMain, "alpha", 0.25f, 1f);
        AnimatorSet animSet = new AnimatorSet();//组合动画
        // A duration set on the AnimatorSet is applied to every child animator, so all three fades
        // last exactly 1000 ms.
        animSet.setDuration(1000L);//设置动画时间
        // with() chains onto the same play() builder, so the background and both logos start at
        // the same moment.
        animSet.play(animBg).with(animLogo).with(animLogoBg);//动画同时开始
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Navigation waits for the end callback. An AnimatorSet also calls onAnimationEnd
                // after a cancel, so a cancelled animation still reaches toNextActivity.
                getPresenter().toNextActivity();
            }
        });
        animSet.start();
    }

    @Override
    public void obtainData() {

    }

    @Override
    public void countdownToMain() {
        ActivityUtils.startActivity(this, MainActivity.class, R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void countdownToGuide() {
        ActivityUtils.startActivity(this, LoginActivity.class, R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);
        ActivityUtils.finishActivity(this);
    }
}
