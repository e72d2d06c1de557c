/*
 * Shows balance details as two swipeable pages under a sliding tab strip, with the labels read
 * from a string array. Page 0 is the withdrawal balance list and page 1 the waiting balance list.
 * The contract view callbacks are left empty, so this screen only hosts the two fragments.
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
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.BalanceDetailsContract;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.WaitingBalanceFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.WithdrawalBalanceFragment;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = "/mine/balancedetails")
public class BalanceDetailsActivity extends BaseTopActivity<BalanceDetailsContract.View, BalanceDetailsContract.Presenter> implements BalanceDetailsContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout tabLayoutTop;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab labels handed to both the pager adapter and the tab strip; their order follows the
     * fragment order built in initView.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MainPagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balancedetails;
    }

    @NonNull
    @Override
    public BalanceDetailsContract.Presenter createPresenter() {
        return new BalanceDetailsContract.Presenter();
    }

    /**
     * Sets the bold title, builds the two fragments and the pager adapter, and finally links the
     * tab strip to the pager using the same labels.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitles = getResources().getStringArray(R.array.balance_list_title);
        mFragments = new ArrayList<>();
        mFragments.add(new WithdrawalBalanceFragment());
        mFragments.add(new WaitingBalanceFragment());
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vp.setAdapter(mAdapter);
        // The limit equals the page count, 2, so switching tabs keeps the other page's fragment
        // instead of recreating it.
        vp.setOffscreenPageLimit(mFragments.size());
        tabLayoutTop.setViewPager(vp, mTitles);
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {

    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    public void loadData(boolean isFresh) {

    }
}
