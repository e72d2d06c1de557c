/*
 * Shows a screen, reached through its router path, that has two pages of AffiliateListFragment,
 * created with the arguments 0 and 1. The pages sit in a ViewPager that is linked to a sliding tab
 * strip, and the tab labels come from a string array resource. The screen uses the generic
 * BasePresenter and loads no data of its own, so initEvent and obtainData are empty and the
 * fragments fetch their own content.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.AffiliateListFragment;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = "/mine/affiliatedlist")
public class AffiliatedListActivity extends BaseTopActivity{
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.tabLayout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments;
    private MainPagerAdapter mAdapter;
    private String[] mTitles;


    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // No screen-specific presenter logic is needed, since the activity only hosts the pager.
        return new BasePresenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The same titles array feeds the pager adapter and the tab strip, so the label at each
        // index is paired with the fragment at that index.
        mTitles =getResources().getStringArray(R.array.affiliated_title);
        mFragments=new  ArrayList();
        // Fragment order sets the page order: index 0 is the first tab and index 1 the second.
        mFragments.add(AffiliateListFragment.newInstance(0));
        mFragments.add(AffiliateListFragment.newInstance(1));

        mAdapter=new MainPagerAdapter(getSupportFragmentManager(),mTitles,mFragments);
        vp.setAdapter(mAdapter);
        // The limit equals the page count, 2 here, so every page stays alive while the user
        // switches tabs and none is rebuilt.
        vp.setOffscreenPageLimit(mFragments.size());
        // The pager already has its adapter at this point, so the tab strip is linked to a pager
        // that has its pages.
        tabLayout.setViewPager(vp,mTitles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_affiliatedlist;
    }


    @Override
    protected void initEvent() {

    }


    @Override
    public void obtainData() {

    }
}
