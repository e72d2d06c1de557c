/*
 * Shows store income data in a vlayout RecyclerView that pull-to-refresh or the load-state reload
 * button refetches. Each fetch asks the presenter for the data, always as a refresh. When
 * showContent receives the result, it ends the refresh, switches the load state to 4 and replaces
 * every sub-adapter with the presenter's new list built from that one entity. Nothing is cached
 * between fetches.
 */
package com.rennofen.mall.mrb.ui.analysis.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.analysis.DataAnalysisContract;
import com.rennofen.mall.mrb.entity.response.StoreIncomeEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 数据分析
 *   1、用于展示 门店收入数据信息
 */
public class DataAnalysisChildFragment extends BaseTopFragment<DataAnalysisContract.View, DataAnalysisContract.Presenter> implements DataAnalysisContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Top-level adapter whose sub-adapters are replaced on each showContent call.
     */
    private DelegateAdapter mDelegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Must run before showContent, which dereferences mDelegateAdapter.
     */
    private void initRecyclerView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_common_view;
    }

    public static DataAnalysisChildFragment newInstance() {
        DataAnalysisChildFragment fragment = new DataAnalysisChildFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Load-more is not disabled here, unlike the company fragment; showContent and showError both
     * handle the non-refresh case.
     */
    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setRefreshLayout(mRefreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Reloading from the load-state view runs the same full refresh as pulling down.
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRecyclerView();
        return false;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The isRefresh argument is ignored; the presenter is always asked for a refresh.
     */
    @Override
    public void loadData(boolean isRefresh) {
        showLoading(true);
        getPresenter().getShowData(true);
    }

    /**
     * loadData already requests the data, so this path sends the request twice.
     */
    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
        getPresenter().getShowData(true);
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    /**
     * A failed refresh ends the pull animation and switches the load state to 3; any other failure
     * ends load-more and shows the message as a toast.
     */
    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            showToast(msg);
        }
    }

    @Override
    public DataAnalysisContract.Presenter createPresenter() {
        return new DataAnalysisContract.Presenter();
    }

    /**
     * Unlike the company fragment, the entity is not kept; each result replaces the whole adapter
     * list.
     */
    @Override
    public void showContent(boolean isRefresh, StoreIncomeEntity entity) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        showLoadWithConvertor(4);
        // The presenter builds the complete sub-adapter list from this entity alone;
        // notifyDataSetChanged then redraws the list.
        mAdapters = getPresenter().initAdapters(entity);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }
}
