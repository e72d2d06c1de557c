/*
 * Sets up an appointment screen whose title bar holds a tab strip, with the tabs chosen by the
 * store-level role read from UserUtils. Role 0 gets two tabs, dashboard and order list; any other
 * role gets only the dashboard tab with a different selected-text color. A role-switch bus event
 * rebuilds the tabs the same way. When the screen becomes visible for role 0, a highlight screen
 * opens while a saved flag is still true.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.CommonTabEntity;
import com.rennofen.mall.mrb.ui.highlight.HighlightAppointActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;

/**
 * 预约
 */
@Deprecated
public class AppointmentFragment extends BaseTopFragment {

    /*** 顶部栏 */
    MyCommonTitleBar titleBar;
    /**
     * Container where the tab layout places tab content; it is emptied on each role switch.
     */
    FrameLayout layoutContainer;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private CommonTabLayout tabLayout;

    /**
     * Store-level role, cached at setup and on each switch and read by onVisible.
     */
    private int mType;


    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        titleBar = mRootView.findViewById(R.id.title_bar);
        layoutContainer = mRootView.findViewById(R.id.layout_container);
        setTitleBar(titleBar);

        tabLayout = titleBar.getCenterCustomView().findViewById(R.id.tabLayout);

        mType = UserUtils.getStoreLevelRole();
        if (mType == 0) {
            mTabEntities.add(new CommonTabEntity(getContextActivity().getResources().getString(R.string.title_dashboard), 0, 0));
            mTabEntities.add(new CommonTabEntity(getContextActivity().getResources().getString(R.string.str_order_list), 0, 0));
        } else {
            tabLayout.setTextSelectColor(getContextActivity().getResources().getColor(R.color.color_252525));
            mTabEntities.add(new CommonTabEntity(getContextActivity().getResources().getString(R.string.title_dashboard), 0, 0));
        }

        tabLayout.setTabData(mTabEntities, (FragmentActivity) getContextActivity(), R.id.layout_container, mFragments);
        tabLayout.setCurrentTab(0);

        return false;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mType == 0) {
            // The flag defaults to true when it was never saved, so the highlight screen opens on
            // every visible event while the stored value is true or absent.
            if (SPUtils.getInstance().getBoolean("SP_FIRST_APPOINTMENT_MANAGER", true)) {
                getContextActivity().startActivity(new Intent(getContextActivity(), HighlightAppointActivity.class));
                // Zero animation ids open the highlight screen with no transition.
                getContextActivity().overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * 切换角色
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_SWITCH_ROLE"),
    }, thread = EventThread.MAIN_THREAD)
    public void switchRole(final String reason) {
        mType = UserUtils.getStoreLevelRole();
        // Both lists and the container's views are cleared first, so tabs and pages from the
        // previous role do not stay beside the new ones.
        mTabEntities.clear();
        mFragments.clear();
        layoutContainer.removeAllViews();
        if (mType == 0) {
            // Role 0's color is set here explicitly because a previous non-zero role may have
            // changed it; initView keeps the default color for role 0.
            tabLayout.setTextSelectColor(getContextActivity().getResources().getColor(R.color.colorAccent));
            mTabEntities.add(new CommonTabEntity(getContextActivity().getResources().getString(R.string.title_dashboard), 0, 0));
            mTabEntities.add(new CommonTabEntity(getContextActivity().getResources().getString(R.string.str_order_list), 0, 0));
        } else {
            tabLayout.setTextSelectColor(getContextActivity().getResources().getColor(R.color.color_252525));
            mTabEntities.add(new CommonTabEntity(getContextActivity().getResources().getString(R.string.title_dashboard), 0, 0));
        }

        tabLayout.setTabData(mTabEntities, (FragmentActivity) getContextActivity(), R.id.layout_container, mFragments);
        // The first tab is selected again after every rebuild.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

}
