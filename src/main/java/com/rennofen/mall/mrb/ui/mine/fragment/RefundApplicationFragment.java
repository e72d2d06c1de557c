/*
 * Shows the user's refund applications as a paged, pull-to-refresh list. First display,
 * pull-to-refresh, load-more, the reload button of the load-state view and the "REFUND_SUCCESS"
 * bus event all go through loadData, which asks the presenter for a page. The presenter answers
 * through showContent or showError, and the isRefresh flag passed in comes back so the right
 * indicator is closed. initView must run initRecyclerView before any response arrives, because
 * initAdapter writes into delegateAdapter.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.RefundApplicationContract;
import com.rennofen.mall.mrb.entity.mine.RefundEntity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 退款
 */
public class RefundApplicationFragment extends BaseTopFragment<RefundApplicationContract.View, RefundApplicationContract.Presenter> implements RefundApplicationContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rebuilt by the presenter on every successful response, so the list shows only what
     * initModuleAdapter makes from the latest response's records.
     */
    List<DelegateAdapter.Adapter> mAdapters;
    DelegateAdapter delegateAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ptr;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {

        setRefreshLayout(refreshLayout);
        // Refresh passes true and load-more passes false; showContent and showError use that flag
        // to decide whether to close the refresh or the load-more indicator.
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        initRecyclerView();
        return false;
    }

    @Override
    protected boolean isMultiFragment() {
        // Puts refreshLayout under the load-state service so state views can replace it; a reload
        // shows the loading state and fetches from the first page again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        return true;
    }

    @Override
    protected void initEvent() {

    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        // 使adapter生效
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The second argument is always 0 here; only the refresh flag varies between calls.
        getPresenter().getRefundApply(isRefresh, 0);

    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    /**
     * RefundRejectReasonDialog posts this tag after a successful rejection, so the list reloads
     * from the first page; the string payload is ignored.
     */
    @Subscribe(tags = {@Tag("REFUND_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void onOrderCartDelete(String orderCartDeleteEvent) {
        loadData(true);
    }

    @Override
    public RefundApplicationContract.Presenter createPresenter() {
        return new RefundApplicationContract.Presenter();
    }

    @Override
    public FragmentManager getFragManager() {
        return getFragmentManager();
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Ignores isRefresh and always switches to load state 1.
        showLoadWithConvertor(1);
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<RefundEntity>> data) {
        // getRecords() must not be null; a non-empty page selects state 4 and an empty one selects
        // state 2.
        if (data.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // No more data once current reaches pages: current 1 of 3 keeps load-more enabled,
            // while current 3 of 3 disables it.
            refreshLayout.setNoMoreData(data.getCurrent() < data.getPages() ? false : true);
        } else {
            // Closes load-more at once as successful, with the same current >= pages rule deciding
            // whether further pages are offered.
            refreshLayout.finishLoadMore(0, true, data.getCurrent() >= data.getPages());
        }
        initAdapter(data.getRecords());
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        // A failed refresh switches to error state 3, while a failed load-more only closes its
        // indicator and keeps the current list and state.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    /**
     * Replaces every sub-adapter at once and notifies a full data change, so no partial update is
     * attempted.
     */
    private void initAdapter(List<RefundEntity> listData) {
        mAdapters = getPresenter().initModuleAdapter(listData);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }
}
