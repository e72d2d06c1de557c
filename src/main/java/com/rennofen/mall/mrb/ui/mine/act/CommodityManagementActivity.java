/*
 * Shows a tabbed pager of product-management pages and chooses which tabs appear from the current
 * user's permission strings. initView fills a title array and a fragment list in matching order.
 * It hands both to the pager adapter and the sliding tab layout, so the two must stay the same
 * length and order. The presenter is a plain BasePresenter, and initEvent and obtainData are
 * empty.
 */
package com.rennofen.mall.mrb.ui.mine.act;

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
import com.rennofen.mall.mrb.ui.mine.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.ProjectCardListFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.ProjectManagementFragment;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * module：我的-商品类管理页
 */
@Route(path = "/mine/commoditymanagement")
public class CommodityManagementActivity extends BaseTopActivity {

    @BindView(R.id.titlebar)
    MyCommonTitleBar titlebar;
    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout tabLayoutTop;
    @BindView(R.id.vp)
    ViewPager vp;
    private MainPagerAdapter mAdapter;
    private String[] mTitles;
    /**
     * Pages in tab order; the fragment at index i is labelled by mTitles[i].
     */
    private ArrayList<Fragment> mFragments;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        mFragments = new ArrayList<>();
        final List<String> userPermissions = UserUtils.getUserPermissions();
        //根据权限确定未来布局内容
        if (!userPermissions.contains("*:*:*") && !(userPermissions.contains("project:project:page") && userPermissions.contains("vip:card:page"))) {
            //员工只有其中一个权限或两个都没有
            if (userPermissions.contains("project:project:page")) {
                mTitles = new String[]{"服务"};
                mFragments.add(new ProjectManagementFragment());
            } else if (userPermissions.contains("vip:card:page")) {//只有卡项
                mTitles = new String[]{"卡项"};
                mFragments.add(new ProjectCardListFragment());
            }
        } else {
            // Titles come from a resource array and pair by position with the two fragments added
            // below, service page first and card page second.
            mTitles = getResources().getStringArray(R.array.commodity_list_title);
            mFragments.add(new ProjectManagementFragment());
            mFragments.add(new ProjectCardListFragment());
        }
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vp.setAdapter(mAdapter);
        // Keeps every page alive offscreen, so the limit equals the page count of 1 or 2 and
        // switching tabs never recreates a page.
        vp.setOffscreenPageLimit(mFragments.size());
        tabLayoutTop.setViewPager(vp, mTitles);
        // Tapping the title bar's left text closes the screen.
        titlebar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityManagementActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_management;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

}
