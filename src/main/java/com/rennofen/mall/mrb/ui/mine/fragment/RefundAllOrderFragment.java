/*
 * Shows a paged list of refund applications with pull-to-refresh and load-more. It reloads from
 * the first page whenever a REFUND_SUCCESS event arrives on the bus. loadData asks the presenter
 * for refund applications, and the presenter reports back through showContent or showError. Those
 * methods update the load-state view and the refresh layout's no-more-data state, then rebuild the
 * list from adapters the presenter makes.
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

public class RefundAllOrderFragment extends BaseTopFragment<RefundApplicationContract.View,
        RefundApplicationContract.Presenter> implements RefundApplicationContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    private void initAdapter(List<RefundEntity> list) {
        mAdapters = getPresenter().initModuleAdapter(list);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Gives callers of the View contract this fragment's FragmentManager.
     */
    @Override
    public FragmentManager getFragManager() {
        return getFragmentManager();
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {

        setRefreshLayout(refreshLayout);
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

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        /**
         * 设置布局中不同类型子view的复用池
         */
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        /**
         * 设置适配器
         */
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected boolean isMultiFragment() {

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
    public void loadData(boolean isRefresh) {

        // Refresh and load-more pass the same -1 argument; only isRefresh differs between them.
        getPresenter().getRefundApply(isRefresh,-1);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    /**
     * Runs on the main thread for REFUND_SUCCESS bus events and reloads from the first page.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD,tags = {
            @Tag("REFUND_SUCCESS")})
    public void onOrderCartDelete(String s) {
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg)
    {
        // A failed refresh also switches the load-state view with code 3, while a failed load-more
        // only ends the gesture. The message is shown as a toast in both cases.
        if (isRefresh)
        {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        }
        else
        {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public RefundApplicationContract.Presenter createPresenter() {
        return new RefundApplicationContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<RefundEntity>> m2)
    {
        // Code 4 is used when the page has records, and code 2 when it is empty.
        if (m2.getRecords().size() > 0)
        {
            showLoadWithConvertor(4);
        }
        else
        {
            showLoadWithConvertor(2);
        }
        if (isRefresh)
        {
            refreshLayout.finishRefresh();
            // After a refresh, no-more-data is set once the current page reaches the page count.
            // For example, page 1 of 1 marks the end, while page 1 of 3 still allows loading more.
            refreshLayout.setNoMoreData(m2.getCurrent() < m2.getPages() ? false : true);
        }
        else
        {
            // Ends load-more with no delay, reported as successful, and flags no more data when
            // the current page has reached the page count.
            refreshLayout.finishLoadMore(0, true, m2.getCurrent() >= m2.getPages());
        }
        // Rebuilds the sub-adapters from the records passed in, replacing the previous ones.
        initAdapter(m2.getRecords());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ptr;
    }
}
