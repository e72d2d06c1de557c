/*
 * Shows a company analysis dashboard of up to five sections (overview, service orders, sales
 * trend, new and lost customers, project rankings) in one vlayout RecyclerView that
 * pull-to-refresh reloads. loadData asks the presenter which sections are permitted and requests
 * only those, always as a refresh. Each show callback caches its section in a field, then rebuilds
 * the whole adapter list from every cached section and replaces the adapters. Responses can arrive
 * in any order, and sections that have not arrived yet are passed to the presenter as null.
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
import com.rennofen.mall.mrb.contract.analysis.CompanyAnalysisContract;
import com.rennofen.mall.mrb.entity.analysis.BusinessOverviewEntity;
import com.rennofen.mall.mrb.entity.analysis.SaleIncomeEntity;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.entity.analysis.ServiceStatisticsEntity;
import com.rennofen.mall.mrb.entity.analysis.StoreAddFansListEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * company 数据分析
 *   1、用于展示 企业概况 、服务订单统计 、销售消费趋势 、 新增客户&流失客户 、项目排行信息
 */
public class CompanyAnailysisFragment extends BaseTopFragment<CompanyAnalysisContract.View, CompanyAnalysisContract.Presenter> implements CompanyAnalysisContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Single adapter on the RecyclerView whose sub-adapters are swapped out whole each time any
     * section's data arrives.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Latest adapter list built by the presenter from all cached sections; reassigned by every
     * show callback.
     */
    List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Cached section results, kept across refreshes until a newer response replaces them, so each
     * rebuild still shows sections that have not reloaded yet.
     */
    private ServiceStatisticsEntity mServiceEntity;
    private BusinessOverviewEntity businessOverviewEntity;

    private SaleIncomeEntity saleExpandData;
    private StoreAddFansListEntity storeAddFansListEntity;

    /**
     * Must run before any show callback, because those callbacks dereference mDelegateAdapter.
     */
    private void initRecyclerView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 views of view type 0 be recycled in the pool this list uses.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_common_view;
    }

    /**
     * The arguments Bundle is empty; the fragment takes no parameters.
     */
    public static CompanyAnailysisFragment newInstance() {
        CompanyAnailysisFragment fragment = new CompanyAnailysisFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setRefreshLayout(mRefreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Only pull-to-refresh is used; load-more is turned off, so isRefresh is true on the paths
        // loadData starts.
        setEnableLoadMore(false);
        // Reload from the load-state view (for example after an error) repeats the same full
        // refresh as pulling down.
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // Presenter permissions are initialised here, before the list is set up; loadData later
        // asks the presenter which sections to request.
        getPresenter().initPermissions();
        initRecyclerView();
        return false;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The isRefresh argument is ignored; every request is sent with true, so the show callbacks
     * finish the refresh rather than load-more.
     */
    @Override
    public void loadData(boolean isRefresh) {
        showLoading(true);
        if (getPresenter().isBusinessDataP()) {
            getPresenter().getShowData(true); //企业概况
        }

        if (getPresenter().isServiceOrder()) {
            getPresenter().getServiceData(true); //服务订单
        }

        if (getPresenter().isSalesConsumption()) {
            getPresenter().getSaleIncomeTrend(true);//销售消费趋势
        }

        if (getPresenter().isAddLossCustomer()) {
            getPresenter().getStoreAddFans(true); //新增客户 & 流失客户
        }

        // One request per ranking type 1 to 4; each reply comes back through showRankList with its
        // own type number.
        if (getPresenter().isProjectTop()) {
            getPresenter().getServerTypeRank(true, 1); //项目排行
            getPresenter().getServerTypeRank(true, 2); //项目排行
            getPresenter().getServerTypeRank(true, 3); //项目排行
            getPresenter().getServerTypeRank(true, 4); //项目排行
        }
    }

    /**
     * showLoading is empty, so this amounts to a plain refresh via loadData.
     */
    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A failed refresh ends the pull animation and switches the load state to 3; any other failure
     * ends load-more and only shows the message as a toast.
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
    /**
     * Ranking type of the most recent showRankList call, passed to initAdapters by every rebuild;
     * stays 0 until a ranking arrives.
     */
    private int type = 0;
    /**
     * One cached list per ranking type 1 to 4, null until that type's reply arrives.
     */
    private List<ServerTypeRankEntity.RecordsBean> rank1,rank2,rank3,rank4;
    /**
     * The type parameter shadows the field, so this.type is needed to store it. Example: a reply
     * with type 3 sets rank3, and the rebuild receives rank1, rank2 and rank4 as whatever earlier
     * replies left, null if none came yet.
     */
    @Override
    public void showRankList(boolean isRefresh, int type, List<ServerTypeRankEntity.RecordsBean> list) {
        this.type =  type;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
        // A type outside 1 to 4 stores no list and builds no new adapters, but this.type is still
        // updated and the current mAdapters are set again.
        if (type == 1) {
            rank1  = list;
            mAdapters = getPresenter().initAdapters(businessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, type, rank1,rank2,rank3,rank4);
        } else if (type == 2) {
            rank2 = list;
            mAdapters = getPresenter().initAdapters(businessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, type, rank1,rank2,rank3,rank4);
        } else if (type == 3) {
            rank3 = list;
            mAdapters = getPresenter().initAdapters(businessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, type, rank1,rank2,rank3,rank4);
        }else if (type == 4) {
            rank4 = list;
            mAdapters = getPresenter().initAdapters(businessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, type, rank1,rank2,rank3,rank4);
        }
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the sales trend, then rebuilds every section from the cache, as the other callbacks
     * do.
     */
    @Override
    public void showSaleAndExpend(boolean isRefresh, SaleIncomeEntity data) {
        saleExpandData = data;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }

        mAdapters = getPresenter().initAdapters(businessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showServiceStatistics(boolean isRefresh, ServiceStatisticsEntity data) {
        mServiceEntity = data;
        // Only this callback checks for null: a null result leaves the load state unchanged, while
        // the other callbacks switch it to 4 unconditionally.
        if (mServiceEntity != null) {
            showLoadWithConvertor(4);
        }
        // Unlike the other data callbacks, a non-refresh reply here ends load-more.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapters = getPresenter().initAdapters(businessOverviewEntity,  mServiceEntity,saleExpandData, storeAddFansListEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the new and lost customer data, switches the load state to 4 and rebuilds all
     * sections.
     */
    @Override
    public void showStoreAddFansList(boolean isRefresh, StoreAddFansListEntity data) {
        storeAddFansListEntity = data;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
        showLoadWithConvertor(4);
        mAdapters = getPresenter().initAdapters(businessOverviewEntity,mServiceEntity,saleExpandData,storeAddFansListEntity, type,rank1,rank2,rank3,rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public CompanyAnalysisContract.Presenter createPresenter() {
        return new CompanyAnalysisContract.Presenter();
    }

    /**
     * Stores the company overview, then rebuilds and redisplays all cached sections with it.
     */
    @Override
    public void showContent(boolean isRefresh, BusinessOverviewEntity entity) {
        businessOverviewEntity = entity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
        showLoadWithConvertor(4);
        mAdapters = getPresenter().initAdapters(businessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, type, rank1, rank2, rank3, rank4);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }
}
