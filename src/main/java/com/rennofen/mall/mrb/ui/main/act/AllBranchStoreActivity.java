/*
 * Shows a paged list of stores from the presenter, with pull-to-refresh, load-more and a reload
 * button, and lets a chosen store be switched to. All three triggers end in loadData, which asks
 * the presenter for a page. The presenter answers through showContent or showError. Those two
 * settle the refresh layout and the load-status view, and showContent rebuilds the single vlayout
 * sub-adapter. switchOrganization posts the chosen store on RxBus under a fixed tag and closes the
 * screen. mDelegateAdapter exists only after initView has run initRv, so showContent depends on
 * that setup.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.AllBranchStoreContract;
import com.rennofen.mall.mrb.entity.appointment.FollowedStoreEntity;
import com.rennofen.mall.mrb.entity.mine.SelectedRoleEntity;
import com.blankj.utilcode.util.ActivityUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/allBranchStore")
public class AllBranchStoreActivity extends BaseTopActivity<AllBranchStoreContract.View, AllBranchStoreContract.Presenter> implements AllBranchStoreContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the one sub-adapter built from the latest response; created in initRv, then cleared
     * and refilled by every showContent.
     */
    private DelegateAdapter mDelegateAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_branch_store;
    }

    /**
     * Wires vlayout together: the VirtualLayoutManager lays out the rows that the DelegateAdapter
     * draws from the sub-adapters the presenter builds.
     */
    private void initRv() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        // Raises the pool's cap for view type 0 to 40 recycled views, so more rows can be reused
        // before new ones are inflated.
        viewPool.setMaxRecycledViews(0, 40);
        // The true flag tells vlayout that item types are consistent across sub-adapters, so equal
        // types from different sub-adapters map to one view type in the shared pool.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Pull-down passes true and load-more passes false; the presenter's getStoreList decides
        // which page each flag means.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        // The load-status view wraps refreshLayout. Its reload action calls obtainData, which
        // shows the loading state and fetches again with isRefresh true.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public AllBranchStoreContract.Presenter createPresenter() {
        return new AllBranchStoreContract.Presenter();
    }

    /**
     * Single entry point for fetching. Results come back through showContent on success or
     * showError on failure.
     */
    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getStoreList(isRefresh);
    }

    /**
     * The list afterwards shows exactly the records in this response, because the adapter is
     * cleared and one new sub-adapter is built from them. response.getRecords() must not be null
     * here.
     */
    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<FollowedStoreEntity>> response) {
        // At least one record selects status 4; an empty page selects status 2.
        if (response.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        // The last-page test compares the current page with the page count: current 3 of 3 pages
        // turns load-more off, while 2 of 3 leaves it on.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(response.getCurrent() >= response.getPages());
        } else {
            // finishLoadMore(0, true, noMore) ends the footer at once as a success and applies the
            // same last-page test.
            refreshLayout.finishLoadMore(0, true, response.getCurrent() >= response.getPages());
        }
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(response.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    /**
     * A failed refresh swaps the status view to state 3. A failed load-more only stops the footer
     * and keeps the rows already shown. Both cases toast the message.
     */
    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(errorMsg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    /**
     * Packs type, code and name into a SelectedRoleEntity and posts it to RxBus subscribers of
     * BUS_TAG_SWITCH_BRANCH_STORE. It then finishes this activity with the backward enter and exit
     * animations.
     */
    @Override
    public void switchOrganization(int type, String code, String name) {
        SelectedRoleEntity entity = new SelectedRoleEntity();
        entity.setType(type);
        entity.setCode(code);
        entity.setName(name);
        RxBus.get().post("BUS_TAG_SWITCH_BRANCH_STORE", entity);
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }
}
