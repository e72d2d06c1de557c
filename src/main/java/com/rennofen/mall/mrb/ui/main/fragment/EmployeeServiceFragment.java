/*
 * Shows a fixed menu of four rows, each opening the same test activity with a different title
 * extra. It has no data loading or view setup of its own.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseLazyFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.act.EmployeeServiceTestActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class EmployeeServiceFragment extends BaseLazyFragment {
    /**
     * A plain base presenter is enough here, since nothing is fetched.
     */
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_linear;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * The title extra is the only thing that differs between the four entries.
     */
    private void start(String title) {
        Intent intent = new Intent(getContextActivity(), EmployeeServiceTestActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick({R.id.ll_training, R.id.ll_auth, R.id.ll_test, R.id.ll_supply})
    public void onViewClicked(View view) {
        // Maps each clicked row id to its title. Ids outside the four bound rows do nothing.
        switch (view.getId()) {
            case R.id.ll_training:
                start("技能培训");
                break;
            case R.id.ll_auth:
                start("认证服务");
                break;
            case R.id.ll_test:
                start("考核服务");
                break;
            case R.id.ll_supply:
                start("补给采购");
                break;
            default:
                break;
        }
    }
}
