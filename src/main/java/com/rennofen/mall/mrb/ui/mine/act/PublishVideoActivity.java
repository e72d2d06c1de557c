/*
 * Tabbed screen with three video-source pages in a ViewPager tied to a sliding tab layout: one
 * album picker and two recording pages, each given the routed mType. It has no presenter logic,
 * events or data loading of its own. setTabLayoutVisible lets other code hide the tabs, or show
 * them again and jump back to the first page.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.AlbumSelectVideoFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.VideoShotFragment;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

@Route(path = "/mine/publishVideo")
public class PublishVideoActivity extends BaseTopActivity {

    /**
     * Passed unchanged to every page; stays 0 when no "type" extra arrives.
     */
    @Autowired(name = "type")
    int mType = 0;
    @BindView(R.id.tabLayout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        final String[] tabList = getResources().getStringArray(R.array.publish_video_type);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AlbumSelectVideoFragment.newInstance(mType));
        // The two recording pages differ only in their second argument, 15 or 60. Tab titles come
        // from publish_video_type in the same order as this list.
        fragments.add(VideoShotFragment.newInstance(mType, 15));
        fragments.add(VideoShotFragment.newInstance(mType, 60));
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), tabList, fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (3), so no page is destroyed when the user moves two
        // tabs away.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    public void setTabLayoutVisible(boolean visible) {
        if (visible) {
            tabLayout.setVisibility(View.VISIBLE);
            // Showing the tabs again also returns to the first page.
            viewPager.setCurrentItem(0);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }
}
