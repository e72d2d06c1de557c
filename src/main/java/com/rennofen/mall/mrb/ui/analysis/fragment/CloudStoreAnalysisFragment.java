/*
 * Shows the store analysis report as one vlayout list. A single presenter request fetches a
 * StoreTopReportEntity, and showContent turns it into sub-adapters that replace whatever the list
 * held. Pull-to-refresh and the load-service retry both call loadData, and load-more is off. There
 * is no brand selection and no per-section cache here, so each response rebuilds the whole list
 * from that one report.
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
import com.rennofen.mall.mrb.contract.analysis.CloudStoreAnalysisContract;
import com.rennofen.mall.mrb.entity.analysis.StoreTopReportEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 门店数据分析-Fragment
 */
public class CloudStoreAnalysisFragment extends BaseTopFragment<CloudStoreAnalysisContract.View, CloudStoreAnalysisContract.Presenter> implements CloudStoreAnalysisContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelegateAdapter;
    private int type = 0;

    /**
     * One DelegateAdapter is created here and reused for every response; the pool keeps up to 40
     * recycled views of view type 0.
     */
    private void initRecyclerView() {
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(mLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }


    public static CloudStoreAnalysisFragment newInstance(int type) {
        CloudStoreAnalysisFragment fragmentBusinessReport = new CloudStoreAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragmentBusinessReport.setArguments(bundle);
        return fragmentBusinessReport;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_common_view;
    }

    /**
     * mDelegateAdapter only exists once initRecyclerView has run here, and showContent depends on
     * it, so a response must not be delivered before initView completes.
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
        setEnableLoadMore(false);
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
     * The request always passes true, whatever isRefresh is.
     */
    @Override
    public void loadData(boolean isRefresh) {
        showLoading(true);
        getPresenter().getShowData(true);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
        getPresenter().getShowData(true);

    }

    @Override
    public void showLoading(boolean state) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A failed refresh ends the refresh and sets load state code 3; a failed load-more ends it and
     * shows the message only as a toast.
     */
    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMessage) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            showToast(errorMessage);
        }
    }

    @Override
    public CloudStoreAnalysisContract.Presenter createPresenter() {
        return new CloudStoreAnalysisContract.Presenter();
    }

    /**
     * Sets load state code 4 even when the report is null. Each response replaces the entire
     * adapter list, so a later response overwrites an earlier one.
     */
    @Override
    public void showContent(boolean isRefresh,  StoreTopReportEntity topReport) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        showLoadWithConvertor(4);
        mAdapters = getPresenter().initAdapters(topReport);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

}
