/*
 * Shows a two-tab coupon management screen, reachable through the router path on the class, with
 * one tab of MyCouponFragment and one of CloudCouponFragment in a ViewPager under a sliding tab
 * strip. initView builds the pager from a string array of titles and the fragment list, then shows
 * the title bar's right text only for permitted users. initEvent makes that right text open the
 * coupon publishing route.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.coupon.fragment.CloudCouponFragment;
import com.rennofen.mall.mrb.ui.coupon.fragment.MyCouponFragment;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/coupon/company_coupon_manage_path")
public class CompanyCouponManageActivity extends
        BaseTopActivity {

    /**
     * Filled by the generated binding class before initView or initEvent may use these fields.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout mTabLayoutTop;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private String[] stringArray;
    private ArrayList<Fragment> mFragments;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The screen has no presenter logic of its own, so a plain BasePresenter satisfies the MVP
        // base class.
        return new BasePresenter();
    }

    @Override
    protected void initEvent() {

        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the publish route with a "type" int of 3, using this activity as the
                // navigation context.
                ARouter.getInstance()
                        .build("/coupon/post_coupon_path")
                        .withInt("type", 3)
                        .navigation(CompanyCouponManageActivity.this);
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Titles and fragments are paired by index, so the array order must match the add order
        // below: first entry for MyCouponFragment, second for CloudCouponFragment.
        stringArray = getResources().getStringArray(R.array.coupon_manage_tab_title);
        mFragments = new ArrayList<>();

        mFragments.add(MyCouponFragment.newInstance());
        mFragments.add(CloudCouponFragment.newInstance());

        MainPagerAdapter mAdapter = new MainPagerAdapter(getSupportFragmentManager(), stringArray, mFragments);
        mViewpager.setAdapter(mAdapter);
        // With a limit equal to the page count (2), neither fragment is destroyed when the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        mTabLayoutTop.setViewPager(mViewpager, stringArray);

        // The publish entry is shown only to users allowed to add coupons
        List<String> userPermissions = UserUtils.getUserPermissions();
        // Either the specific add permission or the all-permissions wildcard "*:*:*" is enough;
        // any other list, including an empty one, hides the entry.
        if (userPermissions.contains("marketing:coupon:add") || userPermissions.contains("*:*:*")) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_coupon_manage;
    }

    @Override
    public void obtainData() {

    }
}
