/*
 * Hosts two refund list pages in a swipeable pager with a tab strip and updates the count shown on
 * each tab when a matching bus event arrives. Events tagged BUS_TAG_REFUND_MANAGE drive the first
 * tab, and BUS_TAG_REFUND_MANAGE_ALL drives the second.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.RefundAllOrderFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.RefundApplicationFragment;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * 退款管理
 */
@Route(path = "/mine/refunOrderdlist")
public class RefundManageListActivity extends BaseTopActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout tabLayoutTop;
    @BindView(R.id.vp)
    ViewPager vp;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // A plain BasePresenter with no screen-specific logic.
        return new BasePresenter<>();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        TextView centerText = titlebar.getCenterTextView();
        centerText.setText("退款管理");
        titlebar.getRightTextView().setText("");
        centerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The titles go to both the adapter and the tab strip next to fragmentList, so their order
        // should follow the fragment order below.
        String[] titles = getResources().getStringArray(R.array.refund_title);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RefundApplicationFragment());
        fragmentList.add(new RefundAllOrderFragment());

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        vp.setAdapter(mainPagerAdapter);
        // With two pages, a limit of 2 keeps the unselected page alive instead of rebuilding it on
        // each swipe.
        vp.setOffscreenPageLimit(fragmentList.size());
        tabLayoutTop.setViewPager(vp, titles);
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 更新选项的统计数量
     *
     * @param count
     */
    @Subscribe(tags = {@Tag("BUS_TAG_REFUND_MANAGE")}, thread = EventThread.MAIN_THREAD)
    public void onSetRefundNum(String count) {
        // parseInt throws on null or non-numeric text. A negative count is skipped; zero is passed
        // on so the badge is reset when the count drops to zero.
        int countNum = Integer.parseInt(count);
        if (countNum >= 0) {
            // Tab 0 is the RefundApplicationFragment page; for example, the event "3" sets its
            // count to 3.
            tabLayoutTop.changeTabContentCount(0, countNum);
        }
    }

    /**
     * 更新选项的统计数量
     *
     * @param count
     */
    @Subscribe(tags = {@Tag("BUS_TAG_REFUND_MANAGE_ALL")}, thread = EventThread.MAIN_THREAD)
    public void onSetAllNum(String count) {
        // Same parsing rules as onSetRefundNum, applied to tab 1, the RefundAllOrderFragment page.
        int countNum = Integer.parseInt(count);
        if (countNum >= 0) {
            tabLayoutTop.changeTabContentCount(1, countNum);

        }
    }
}
