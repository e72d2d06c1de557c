/*
 * Shows a two-tab recruiting screen: a ViewPager holds a recruiting-info list fragment and an
 * apply-for-affiliation fragment, and a sliding tab layout labelled from a string array drives it.
 * All setup happens in initView, after the view fields are bound. The title bar's right text opens
 * the recruiting help screen. No presenter logic or data loading runs here; each fragment handles
 * its own.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.login.act.RecruitingHelpActivity;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.ApplyForAffiliatedFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.RecruitingInfoListFragment;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = "/mine/recruitinginfo")
public class RecruitingInfoActivity extends BaseTopActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout tabLayoutTop;
    @BindView(R.id.vp)
    ViewPager vp;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MainPagerAdapter mAdapter;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Returns a plain BasePresenter because this screen has no presenter logic of its own.
        return new BasePresenter();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The tab titles come from this array, and the same array goes to both the adapter and the
        // tab layout, so they show the same labels.
        mTitles = getResources().getStringArray(R.array.recruiting_title);
        mFragments = new ArrayList<>();
        // Fragment order sets tab order: index 0 is the recruiting info list and index 1 is the
        // affiliation application page.
        mFragments.add(new RecruitingInfoListFragment());
        mFragments.add(new ApplyForAffiliatedFragment());
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vp.setAdapter(mAdapter);
        // A limit equal to the fragment count (2 here) keeps the other page alive while one is
        // showing, so switching tabs does not rebuild either fragment.
        vp.setOffscreenPageLimit(mFragments.size());
        // The tab layout is bound only after the pager has its adapter, because it reads pages
        // from the pager.
        tabLayoutTop.setViewPager(vp, mTitles);
        titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RecruitingInfoActivity.this, RecruitingHelpActivity.class));
            }
        });
    }

    @Override
    public void obtainData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruitinginfo;
    }


}
