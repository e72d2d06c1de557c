/*
 * Declares the routed settings screen, which only supplies its layout and presenter; every
 * lifecycle and data callback is empty, so the screen loads nothing and shows only what its layout
 * defines.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.SettingsContract;

/**
 * description：设置界面
 */

@Route(path = "/mine/settings")
public class SettingsActivity extends BaseTopActivity<SettingsContract.View,SettingsContract.Presenter> implements SettingsContract.View{

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Nothing is bound or configured here, so the views in activity_settings keep the state their
     * layout gives them.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showError(boolean isRefresh, int errCode, String msg) {

    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @NonNull
    @Override
    public SettingsContract.Presenter createPresenter() {
        // Returns a new presenter built with no arguments on each call.
        return new SettingsContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }
}
