/*
 * Shows a store's activatable membership cards as one scrolling list split into five sections,
 * with a strip of five category tabs above it that stays in step with the list. The presenter
 * fetches the card model and builds the adapters for both lists. showContent stores the model,
 * fills the list and works out where each section starts. Scrolling the list marks the tab of the
 * section at the top, and showListItem scrolls the list to the chosen tab's section. These two
 * paths share the section start positions and the time of the last jump.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.ActivateCardContract;
import com.rennofen.mall.mrb.entity.response.ActivateCardModel;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活会员卡
 */
public class ActivateCardFragment extends BaseTopFragment<ActivateCardContract.View, ActivateCardContract.Presenter> implements ActivateCardContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_Category)
    RecyclerView recyclerView_Category;

    /**
     * Last model that had at least one card; it is set only by showContent and read by
     * initAdapter.
     */
    ActivateCardModel dataBean;

    /**
     * Adapter of the card list; it stays null until initRecyclerView runs, so initAdapter must not
     * run before initView.
     */
    private DelegateAdapter mDelegateAdapter;

    /**
     * Adapter of the tab strip; it stays null until initRecyclerViewCategory runs.
     */
    private DelegateAdapter mCategoryDelegateAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_activate_card;
    }

    @Override
    protected void initEvent() {

    }

    private void initAdapter() {
        // The presenter turns the model into section adapters; replacing the whole set and
        // notifying redraws every section.
        List<DelegateAdapter.Adapter> adapters = getPresenter().initModuleAdapter(dataBean);
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    private void initCategoryAdapter() {
        // Fixed tab labels. The scroll listener passes the same strings to setSeletTab and
        // showListItem compares against them, so a change here must be made in all three places.
        List<String> memberCapabilityBeanList = new ArrayList<>();
        memberCapabilityBeanList.add("次卡");
        memberCapabilityBeanList.add("套卡");
        memberCapabilityBeanList.add("折扣卡");
        memberCapabilityBeanList.add("充值卡");
        memberCapabilityBeanList.add("时限卡");
        List<DelegateAdapter.Adapter> adapters = getPresenter().initCategoryModuleAdapter(memberCapabilityBeanList);
        mCategoryDelegateAdapter.setAdapters(adapters);
        mCategoryDelegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in this list's own pool, which is not
        // shared with the category list.
        viewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    private void initRecyclerViewCategory() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView_Category.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView_Category.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);

        mCategoryDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView_Category.setAdapter(mCategoryDelegateAdapter);
    }

    /**
     * Reloads the cards whenever the BUS_TAG_CONTINUE_BILL event is posted, on the main thread;
     * the event text is ignored.
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_CONTINUE_BILL"),
    }, thread = EventThread.MAIN_THREAD)
    public void filter(final String reason) {
        loadData(true);
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setRefreshLayout(mRefreshLayout);
        // Reload from the load-state view shows the code-1 state and asks the presenter for the
        // cards again.
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        showLoading(true);
                        loadData(true);
                    }
                },
                MrbApplication.getInstance().getLoadConverter());
        // Both recycler views must be set up before initCategoryAdapter, which writes into
        // mCategoryDelegateAdapter.
        initRecyclerViewCategory();
        initRecyclerView();
        // Pull-to-refresh and load-more are both off, so cards arrive only through loadData.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        initCategoryAdapter();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                //防止多次回调
                if ((System.currentTimeMillis() - mExitTime) < 500) return;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Checks run from the last section back to the first, so the tab picked is the
                // last section whose start is at or before the first visible row. For example,
                // with starts 4, 7, 8 and 14, row 9 fails 14 and passes 8, which selects 充值卡.
                if (firstVisibleItem >= vipCardAgingPosition) {
                    getPresenter().setSeletTab("时限卡");
                    mCategoryDelegateAdapter.notifyDataSetChanged();
                } else if (firstVisibleItem >= vipCardRechargePosition) {
                    getPresenter().setSeletTab("充值卡");
                    mCategoryDelegateAdapter.notifyDataSetChanged();
                } else if (firstVisibleItem >= vipCardDiscountPosition) {
                    getPresenter().setSeletTab("折扣卡");
                    mCategoryDelegateAdapter.notifyDataSetChanged();
                } else if (firstVisibleItem >= vipCardComboPosition) {
                    getPresenter().setSeletTab("套卡");
                    mCategoryDelegateAdapter.notifyDataSetChanged();
                } else {
                    getPresenter().setSeletTab("次卡");
                    mCategoryDelegateAdapter.notifyDataSetChanged();
                }
            }
        });
        return false;
    }

    @Override
    public void loadData(boolean intervalTime) {
        // intervalTime is ignored; each call asks the presenter for the cards, and the reply comes
        // back through showContent or showError.
        getPresenter().getCardByStoreCode();
    }

    @Override
    public void obtainData() {
        loadData(true);
    }

    @Override
    public void showLoading(boolean isFinish) {
        // isFinish is ignored; every call shows the code-1 state.
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean isFinish, int errorCode, String msg) {
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public ActivateCardContract.Presenter createPresenter() {
        return new ActivateCardContract.Presenter();
    }

    @Override
    public void showContent(boolean isFinish, ActivateCardModel dataBean) {
        // A null model, or a model whose five lists are all null or empty, ends in the code-2
        // state, and the stored model and section positions keep their old values.
        if (dataBean == null) {
            showLoadWithConvertor(2);
        } else if (dataBean.getVipCardCombo() != null && dataBean.getVipCardCombo().size() != 0
                || dataBean.getVipCardCount() != null && dataBean.getVipCardCount().size() != 0
                || dataBean.getVipCardDiscount() != null && dataBean.getVipCardDiscount().size() != 0
                || dataBean.getVipCardRecharge() != null && dataBean.getVipCardRecharge().size() != 0
                || dataBean.getVipCardAging() != null && dataBean.getVipCardAging().size() != 0) {
            // The content state is shown before the adapters are rebuilt from the new model.
            showLoadWithConvertor(4);
            this.dataBean = dataBean;
            initAdapter();

            //获取套卡的Position（次卡标题与次卡列表之后）
            if (this.dataBean != null && this.dataBean.getVipCardCount() != null && this.dataBean.getVipCardCount().size() != 0) {
                // Positions treat each section as one title row plus its items, and an empty
                // section as its title row alone. For example, 3 count cards put 套卡 at 0 + 1 + 3 =
                // 4, 2 combo cards put 折扣卡 at 7, no discount cards put 充值卡 at 8, and 5 recharge
                // cards put 时限卡 at 14.
                vipCardComboPosition = this.dataBean.getVipCardCount().size() + 1;
            } else {
                vipCardComboPosition = 1;
            }
            //获取折扣卡的Position
            if (this.dataBean != null && this.dataBean.getVipCardCombo() != null && this.dataBean.getVipCardCombo().size() != 0) {
                vipCardDiscountPosition = vipCardComboPosition + 1 + this.dataBean.getVipCardCombo().size();
            } else {
                vipCardDiscountPosition = vipCardComboPosition + 1;
            }
            //获取充值卡的Position
            if (this.dataBean != null && this.dataBean.getVipCardDiscount() != null && this.dataBean.getVipCardDiscount().size() != 0) {
                vipCardRechargePosition = vipCardDiscountPosition + 1 + this.dataBean.getVipCardDiscount().size();
            } else {
                vipCardRechargePosition = vipCardDiscountPosition + 1;
            }
            //获取时限卡的Position
            if (this.dataBean != null && this.dataBean.getVipCardRecharge() != null && this.dataBean.getVipCardRecharge().size() != 0) {
                vipCardAgingPosition = vipCardRechargePosition + 1 + this.dataBean.getVipCardRecharge().size();
            } else {
                vipCardAgingPosition = vipCardRechargePosition + 1;
            }
        } else {
            showLoadWithConvertor(2);
        }
    }

    /**
     * Start of the 次卡 section; it stays 0 because that section comes first.
     */
    int vipCardCountPosition = 0;

    /**
     * The section starts below are recomputed on each non-empty showContent and read by the scroll
     * listener and showListItem.
     */
    int vipCardComboPosition = 0;

    int vipCardDiscountPosition = 0;

    int vipCardRechargePosition = 0;

    int vipCardAgingPosition = 0;

    /**
     * Time in milliseconds of the last tab jump; the scroll listener skips syncing for 500 ms
     * after it. It starts at 0, so syncing works until the first jump.
     */
    private double mExitTime;

    @Override
    public void showListItem() {
        mCategoryDelegateAdapter.notifyDataSetChanged();
        int finalSite = 0;
        // A tab text that matches none of the five labels leaves the target at 0, the top of the
        // list.
        if (getPresenter().getSeletTab().equals("次卡")) {
            finalSite = vipCardCountPosition;
        } else if (getPresenter().getSeletTab().equals("套卡")) {
            finalSite = vipCardComboPosition;
        } else if (getPresenter().getSeletTab().equals("折扣卡")) {
            finalSite = vipCardDiscountPosition;
        } else if (getPresenter().getSeletTab().equals("充值卡")) {
            finalSite = vipCardRechargePosition;
        } else if (getPresenter().getSeletTab().equals("时限卡")) {
            finalSite = vipCardAgingPosition;
        }

        // With no laid-out rows there is no jump and mExitTime is not updated, but the tab strip
        // has already been redrawn.
        if (null == mRecyclerView || mRecyclerView.getChildCount() == 0) return;
        //滚动到所选分类的位置
        mRecyclerView.scrollToPosition(finalSite);
        //以Top为基准，将该位置置顶
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Offset 0 puts the section's first row at the very top; scrollToPosition alone only
            // brings the row into view.
            layoutManager.scrollToPositionWithOffset(finalSite, 0);
        }
        // The time is stamped after the jump so that the scroll callbacks the jump triggers fall
        // inside the 500 ms window and do not reselect a tab.
        mExitTime = System.currentTimeMillis();
    }

}
