/*
 * Shows a staff-data analysis screen as a vlayout RecyclerView that the presenter builds from
 * several cached results. The type argument chooses which trend request loadData sends first. The
 * same method then sends one request for each section the presenter's permission flags allow. Each
 * reply arrives in a show... callback, which caches its piece, ends the refresh animation, passes
 * every cached piece together with the line-chart data and type to initAdapters, and then swaps
 * the delegate's adapter list. initView creates mDelegateAdapter, so it has to run before any
 * reply is delivered.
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
import com.rennofen.mall.mrb.contract.analysis.StaffDataAnalysisContract;
import com.rennofen.mall.mrb.entity.analysis.AnalysisPostBean;
import com.rennofen.mall.mrb.entity.analysis.BeauticianAchievementEntity;
import com.rennofen.mall.mrb.entity.analysis.BusinessOverviewEntity;
import com.rennofen.mall.mrb.entity.analysis.MonthlyAmountLineChartEntity;
import com.rennofen.mall.mrb.entity.analysis.SaleIncomeEntity;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.entity.analysis.ServiceStatisticsEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Implements StaffDataAnalysisContract.View; the show... methods below are where request results
 * are delivered.
 */
public class StaffDataAnalysisFragment extends BaseTopFragment<StaffDataAnalysisContract.View,StaffDataAnalysisContract.Presenter> implements StaffDataAnalysisContract.View{
    private DelegateAdapter mDelegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Fragment argument set in newInstance. It selects the trend request in loadData and is passed
     * to every initAdapters call; rank replies never change it.
     */
    private int type = 0;
    /**
     * Line-chart data cached by showContent; it is null until that reply arrives.
     */
    private List<MonthlyAmountLineChartEntity> LineChartDatas;
    private BusinessOverviewEntity businessOverviewEntity;
    private ServiceStatisticsEntity mServiceEntity;
    private SaleIncomeEntity saleExpandData;
    private List<BeauticianAchievementEntity> staffEntity;

    /**
     * One list per project rank type, 1 to 4, each filled only by showRankList.
     */
    private List<ServerTypeRankEntity.RecordsBean> rank1;
    private List<ServerTypeRankEntity.RecordsBean> rank2;
    private List<ServerTypeRankEntity.RecordsBean> rank3;
    private List<ServerTypeRankEntity.RecordsBean> rank4;

    /**
     * Stores type in the arguments bundle under "type", which is where obtainData reads it back.
     */
    public static StaffDataAnalysisFragment newInstance(int type) {
        StaffDataAnalysisFragment fragment = new StaffDataAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void obtainData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and type stays 0.
        if (bundle == null) return;
        type = bundle.getInt("type");
        // showLoading is empty here, so loading starts with no visible change.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showBusinessData(boolean isRefresh, BusinessOverviewEntity businessOverviewEntity) {
        this.businessOverviewEntity = businessOverviewEntity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Switches the load service to convertor state 4, as showContent does, before the rebuild.
        showLoadWithConvertor(4);

        // Rebuilds from every cached piece, including the line-chart data, so sections that
        // already arrived keep their content.
        mAdapters = getPresenter().initAdapters(LineChartDatas, this.businessOverviewEntity, mServiceEntity,
                saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isRefresh, int code, String errorMsg) {
        // A failed refresh switches the page to convertor state 3; a failed load-more keeps the
        // current content and only shows errorMsg as a toast.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            showToast(errorMsg);
        }
    }

    @Override
    public void showRankList(boolean isRefresh, int rankType, List<ServerTypeRankEntity.RecordsBean> list) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // rankType only picks which rank field to fill; the type passed to initAdapters stays the
        // fragment argument.
        if (rankType == 1) this.rank1 = list;
        else if (rankType == 2) this.rank2 = list;
        else if (rankType == 3) this.rank3 = list;
        else if (rankType == 4) this.rank4 = list;

        // adapters are only rebuilt for a known rank type
        if (rankType >= 1 && rankType <= 4) {
            mAdapters = getPresenter().initAdapters(LineChartDatas, businessOverviewEntity, mServiceEntity,
                    saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);
        }

        // For an unknown rankType, the list built earlier is set again unchanged.
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSaleAndExpend(boolean isRefresh, SaleIncomeEntity model) {
        // Does not call showLoadWithConvertor, so the load-service state stays as earlier
        // callbacks left it.
        this.saleExpandData = model;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapters = getPresenter().initAdapters(LineChartDatas, businessOverviewEntity, mServiceEntity,
                saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showServiceStatistics(boolean isRefresh, ServiceStatisticsEntity model) {
        // A null result is still cached, and in that case the state is left unchanged while the
        // rebuild runs without service data.
        this.mServiceEntity = model;
        if (model != null) {
            showLoadWithConvertor(4);
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapters = getPresenter().initAdapters(LineChartDatas, businessOverviewEntity, mServiceEntity,
                saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStaffList(boolean isRefresh, List<BeauticianAchievementEntity> staffEntity) {
        // The parameter shadows the field, and like the sales callback this one leaves the
        // load-service state unchanged.
        this.staffEntity = staffEntity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapters = getPresenter().initAdapters(LineChartDatas, businessOverviewEntity, mServiceEntity,
                saleExpandData, this.staffEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setRefreshLayout(mRefreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always reloads as a refresh.
                loadData(true);
            }
        });
        setEnableLoadMore(false);
        // Only the reload listener and converter are passed here, with no extra state callbacks.
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                StaffDataAnalysisFragment.this.loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // Runs the presenter's permission setup before the recycler view is prepared.
        getPresenter().initPermissions();

        // Creates mDelegateAdapter, which every callback uses, so no result may arrive before this
        // point.
        initRecyclerView();

        return false;
    }

    @Override
    public void loadData(boolean isRefresh) {
        showLoading(true);
        // A type of 1 requests getSaleIncomeTrend without a request body. Any other value,
        // including the default 0, requests getIncomeTrendData.
        if (type == 1) {
            getPresenter().getSaleIncomeTrend(true);
        } else {
            getPresenter().getIncomeTrendData(true);
        }
        // One fresh request body is shared by the business, service and sales requests.
        AnalysisPostBean analysisPostBean = new AnalysisPostBean();

        // Unlike the store screen, there is no fallback state: when no flag is set, only the trend
        // request above is sent.
        if (getPresenter().isBusinessDataP())
            getPresenter().getShowData(true, analysisPostBean);

        // Service statistics depend only on the flag here, with no check on the argument.
        if (getPresenter().isServiceOrder())
            getPresenter().getServiceData(true, analysisPostBean);

        if (getPresenter().isSalesConsumption())
            getPresenter().getSaleIncomeTrend(true, analysisPostBean);

        if (getPresenter().isStaffrank())
            getPresenter().getStaffList(true, 1, 0);

        // Four rank requests, one per type; each reply arrives through showRankList and triggers
        // its own rebuild.
        if (getPresenter().isProjectTop()) {
            getPresenter().getProjectRank(true, 1);
            getPresenter().getProjectRank(true, 2);
            getPresenter().getProjectRank(true, 3);
            getPresenter().getProjectRank(true, 4);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_common_view;
    }

    @Override
    public StaffDataAnalysisContract.Presenter createPresenter() {
        return new StaffDataAnalysisContract.Presenter();
    }

    private void initRecyclerView() {
        // 创建VirtualLayoutManager对象,可以控制不同布局的LayoutHelper
        // VirtualLayoutManager加入RecyclerView中
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        //获取RecycledViewPool对象
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Lets the pool keep up to 40 recycled views of item type 0, so views of that type are
        // reused instead of being inflated again.
        recycledViewPool.setMaxRecycledViews(0, 40);

        // The true argument is vlayout's consistent-item-type option, so item view types from the
        // sub-adapters share the pool above.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);

        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    public void showContent(boolean isRefresh, List<MonthlyAmountLineChartEntity> dataList) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // The trend result becomes the line-chart data passed to every later rebuild, not just
        // this one.
        this.LineChartDatas = dataList;
        showLoadWithConvertor(4);

        mAdapters =
                getPresenter().initAdapters(LineChartDatas, businessOverviewEntity, mServiceEntity,
                        saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

}
