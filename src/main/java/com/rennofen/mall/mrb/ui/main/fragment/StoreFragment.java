/*
 * Screen fragment that shows a title bar and one remote image. initView hands the bound title bar
 * to the base class, and obtainData loads a fixed image address into the TTImageView.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StoreFragment extends BaseTopFragment
{

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.TTImageView)
    TTImageView mTTImageView;

    @NonNull
    @Override
    public MvpPresenter createPresenter()
    {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.frag_container;
    }

    @Override
    protected void initEvent()
    {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState)
    {
        setTitleBar(titleBar);
        return false;
    }

    @Override
    public void obtainData()
    {
        // The image address is fixed in the code, so changing it means changing this line.
        ImageHelper.obtainImage(getContextActivity(),"https://resource.shop.example/app/advModule/2020/05/21/arM8EwB6ZJHBsx53.png",mTTImageView);
    }
}
