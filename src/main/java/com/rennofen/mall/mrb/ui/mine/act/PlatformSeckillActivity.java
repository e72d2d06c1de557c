/*
 * Hosts two tabs, each a PlatformSeckillListFragment created with index 0 or 1, in a ViewPager
 * linked to a sliding tab layout. The tabs' counts are updated from RxBus events on the main
 * thread. A plain BasePresenter is used, with no contract of its own.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.PlatformSeckillListFragment;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = "/mine/platformSeckillActivity")
public class PlatformSeckillActivity extends BaseTopActivity {

    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.tabLayout) MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_seckill_list;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The order of the titles must match the order of the fragments below, because the pager
        // adapter pairs them by position.
        String[] tabTitles = new String[]{"活动列表", "我参与的"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PlatformSeckillListFragment.newInstance(0));
        fragments.add(PlatformSeckillListFragment.newInstance(1));

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(mainPagerAdapter);
        // A limit equal to the tab count, here 2, keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void obtainData() {

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Subscribe(tags = {@Tag("BUS_TAG_TAB_TITLE_CONTENT_COUNT")}, thread = EventThread.MAIN_THREAD)
    public void changeTabTitle(String tabTitle) {
        // The event can arrive after the views are cleared, so a null tabLayout or an empty
        // message is ignored.
        if (tabLayout != null && !TextUtils.isEmpty(tabTitle)) {
            // The message is "index,count"; for example "1,5" sets a count of 5 on the second tab,
            // and any parts after the second are ignored.
            String[] split = tabTitle.split(",");
            if (split.length > 1) {
                // parseInt throws NumberFormatException if either part is not an integer.
                int index = Integer.parseInt(split[0]);
                int mCount = Integer.parseInt(split[1]);
                tabLayout.changeTabContentCount(index, mCount);
            }
        }
    }
}
