/*
 * Builds a two-tab pager for seckill management. The first tab holds SecKillMyPublishFragment and
 * the second SecKillStorePublishFragment. The activity fetches nothing itself: its presenter is
 * the base one and obtainData is empty. The title bar's add button is shown only to users with the
 * wildcard permission or the seckill-add permission, and it opens the publish screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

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
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.SecKillMyPublishFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.SecKillStorePublishFragment;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/secKillManageCompany")
public class SecKillManageCompanyActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.tabLayout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sec_kill_manage_company;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Tab titles follow the order of fragments added below, so the first title labels
        // SecKillMyPublishFragment.
        String[] title = {"我的发布", "云店秒杀"};
        ArrayList<Fragment> fragmentList = new ArrayList<>();//内含Fragment的集合
        fragmentList.add(new SecKillMyPublishFragment());
        fragmentList.add(new SecKillStorePublishFragment());
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), title, fragmentList);
        viewPager.setAdapter(adapter);
        // Setting the limit to the fragment count, two here, keeps both tabs' fragments alive
        // while the user switches between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        List<String> userPermissions = UserUtils.getUserPermissions();
        if (userPermissions.contains("*:*:*") || userPermissions.contains("marketing:seckill:add")) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike SecKillManageActivity, this opens the publish screen without a request
                // code, so nothing here reloads when it returns.
                ARouterUtils.navigation("/mine/publishSecKill");
            }
        });
    }

    @Override
    public void obtainData() {
    }
}
