/*
 * Shows a static recruiting help page: it uses a plain base presenter, inflates
 * activity_recruiting_help, and in initView only sets up the title bar with a bold centre title,
 * leaving event setup and data loading empty.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 招聘帮助
 */

public class RecruitingHelpActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // None of this page's methods call the presenter, so a bare BasePresenter is enough.
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruiting_help;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Hands the bound title bar to the base activity before its centre text is styled.
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

}
