/*
 * Shows a store analysis screen as a vlayout RecyclerView whose sections the presenter rebuilds
 * from whatever results have arrived so far. loadData sends one request for each section the
 * presenter's permission flags allow. Each reply arrives in a show... callback, which caches its
 * piece in a field, ends the refresh animation and passes every cached piece to initAdapters
 * before swapping the delegate's adapter list. Replies can come in any order, because each rebuild
 * uses all fields; pieces not yet received are still null. initView must run before any reply,
 * since it creates mDelegateAdapter and every callback uses it.
 */
package com.rennofen.mall.mrb.ui.analysis.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.analysis.ShopStoreContract;
import com.rennofen.mall.mrb.entity.analysis.AnalysisPostBean;
import com.rennofen.mall.mrb.entity.analysis.BeauticianAchievementEntity;
import com.rennofen.mall.mrb.entity.analysis.BusinessOverviewEntity;
import com.rennofen.mall.mrb.entity.analysis.SaleIncomeEntity;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.entity.analysis.ServiceStatisticsEntity;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Implements ShopStoreContract.View, so the show... methods below are where request results are
 * delivered.
 */
public class ShopStoreAnalysisFragment extends BaseTopFragment<ShopStoreContract.View, ShopStoreContract.Presenter> implements ShopStoreContract.View {

    @BindView(R.id.rl_store)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private DelegateAdapter mDelegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;


    /**
     * Fragment argument read in obtainData; loadData asks for service statistics only when it
     * equals 1.
     */
    private int model;
    /**
     * Latest result of each section request; each is null until its reply arrives, and every
     * rebuild passes all of them to initAdapters.
     */
    private BusinessOverviewEntity businessOverviewEntity;
    private ServiceStatisticsEntity mServiceEntity;
    private SaleIncomeEntity saleExpandData;
    private List<BeauticianAchievementEntity> staffEntity;

    /**
     * Rank type of the most recent showRankList call, passed to every initAdapters call; it stays
     * 0 until the first rank reply and then holds whatever value that reply carried.
     */
    private int type = 0;
    /**
     * One cached list per project rank type, 1 to 4, each filled only by showRankList.
     */
    private List<ServerTypeRankEntity.RecordsBean> rank1;
    private List<ServerTypeRankEntity.RecordsBean> rank2;
    private List<ServerTypeRankEntity.RecordsBean> rank3;
    private List<ServerTypeRankEntity.RecordsBean> rank4;


    /**
     * Stores model in the arguments bundle under "model", which is where obtainData reads it back.
     */
    public static ShopStoreAnalysisFragment newInstance(int model) {
        ShopStoreAnalysisFragment fragment = new ShopStoreAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void obtainData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is requested and model stays 0.
        if (bundle == null) return;
        model = bundle.getInt("model");

        // The second group repeats the first four flags, so the test is true exactly when business
        // data, sales, staff rank or project top is allowed. The service-order flag alone does not
        // pass: with only isServiceOrder true it evaluates to false && true, which is false.
        if ((getPresenter().isBusinessDataP() || getPresenter().isSalesConsumption() ||
                getPresenter().isStaffrank() || getPresenter().isProjectTop())
                && (getPresenter().isBusinessDataP() || getPresenter().isSalesConsumption() ||
                getPresenter().isStaffrank() || getPresenter().isProjectTop() || getPresenter().isServiceOrder())) {
            loadData(true);
        } else {
            // With none of those flags set, the load service is switched to convertor state 2 and
            // no request is made.
            showLoadWithConvertor(2);
        }

    }

    @Override
    public void showContent(boolean isRefresh, BusinessOverviewEntity businessOverviewEntity) {
        this.businessOverviewEntity = businessOverviewEntity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Same convertor state that the other successful callbacks set before rebuilding.
        showLoadWithConvertor(4);

        // Rebuilds the whole list from all cached pieces, not just the overview, so sections that
        // already arrived keep their data.
        mAdapters = getPresenter().initAdapters(this.businessOverviewEntity, mServiceEntity,
                saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);

        // setAdapters replaces the delegate's sub-adapters, and notifyDataSetChanged then redraws
        // the full list.
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so the showLoading(true) call at the top of loadData has no visible effect.
     */
    @Override
    public void showLoading(boolean isRefresh) {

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
    public void showRankList(boolean isRefresh, int type, List<ServerTypeRankEntity.RecordsBean> list) {
        // Stored before the range check below, so a value outside 1 to 4 still reaches later
        // initAdapters calls from the other callbacks.
        this.type = type;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Each rank type keeps its own list, so the four replies fill four separate fields no
        // matter what order they arrive in.
        if (type == 1) this.rank1 = list;
        else if (type == 2) this.rank2 = list;
        else if (type == 3) this.rank3 = list;
        else if (type == 4) this.rank4 = list;
        showLoadWithConvertor(4);

        // adapters are only rebuilt for a known rank type
        if (type >= 1 && type <= 4) {
            mAdapters = getPresenter().initAdapters(this.businessOverviewEntity, mServiceEntity,
                    saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);
        }

        // For an unknown type, the list built earlier is set again unchanged.
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSaleAndExpend(boolean isRefresh, SaleIncomeEntity model) {
        // The parameter shadows the fragment's model field; here it is the sales and income
        // result.
        this.saleExpandData = model;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        showLoadWithConvertor(4);
        mAdapters = getPresenter().initAdapters(this.businessOverviewEntity, mServiceEntity,
                saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showServiceStatistics(boolean isRefresh, ServiceStatisticsEntity model) {
        // A null result is still cached, and in that case the load-service state is left as it was
        // while the rebuild runs without service data.
        this.mServiceEntity = model;
        if (model != null) {
            showLoadWithConvertor(4);
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapters = getPresenter().initAdapters(businessOverviewEntity, this.mServiceEntity,
                saleExpandData, staffEntity, type, rank1, rank2, rank3, rank4);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStaffList(boolean isRefresh, List<BeauticianAchievementEntity> staffEntity) {
        // The parameter shadows the field, hence the explicit this.
        this.staffEntity = staffEntity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        showLoadWithConvertor(4);
        mAdapters = getPresenter().initAdapters(businessOverviewEntity, mServiceEntity,
                saleExpandData, this.staffEntity, type, rank1, rank2, rank3, rank4);

        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // Hides the row bound to rl_store before the rest of the view is set up.
        initTitle();
        setRefreshLayout(mRefreshLayout);
        // A pull-to-refresh always reloads as a refresh.
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ShopStoreAnalysisFragment.this.loadData(true);
            }
        });
        // Only pull-to-refresh is offered on this screen.
        setEnableLoadMore(false);
        // Wraps the refresh layout in the load service. A reload tap calls loadData(true), and the
        // loading, empty and error callbacks supply the state views registered with it.
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                ShopStoreAnalysisFragment.this.loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter(), new LoadingViewCallback(), new EmptyViewCallback(0, false
                , R.mipmap.zwsj_icon, R.string.str_power_empty), new ErrorViewCallback());

        // Runs the presenter's permission setup before the recycler view is prepared.
        getPresenter().initPermissions();

        // Creates mDelegateAdapter, which every show... callback uses, so no result may be
        // delivered before this point.
        initRecyclerView();
        return false;
    }

    @Override
    public void loadData(boolean isRefresh) {
        showLoading(true);

        // Same gate as obtainData, so it passes exactly when one of the first four flags is set.
        if ((getPresenter().isBusinessDataP() || getPresenter().isSalesConsumption() ||
                getPresenter().isStaffrank() || getPresenter().isProjectTop())
                && (getPresenter().isBusinessDataP() || getPresenter().isSalesConsumption() ||
                getPresenter().isStaffrank() || getPresenter().isProjectTop() || getPresenter().isServiceOrder())) {
            // One fresh request body is shared by the business, service and sales requests.
            AnalysisPostBean analysisPostBean = new AnalysisPostBean();

            // Every request passes true as its refresh flag, whatever isRefresh is.
            if (getPresenter().isBusinessDataP())
                getPresenter().getShowData(true, analysisPostBean);

            // Service statistics need both the model argument equal to 1 and the service-order
            // flag.
            if (model == 1 && getPresenter().isServiceOrder())
                getPresenter().getServiceData(true, analysisPostBean);

            if (getPresenter().isSalesConsumption())
                getPresenter().getSaleIncomeTrend(true, analysisPostBean);

            if (getPresenter().isStaffrank())
                getPresenter().getStaffList(true, 1, 0);

            // Four separate rank requests, one per type. Each reply comes back through
            // showRankList and triggers its own rebuild, so the list can be rebuilt up to four
            // times.
            if (getPresenter().isProjectTop()) {
                getPresenter().getProjectRank(true, 1);
                getPresenter().getProjectRank(true, 2);
                getPresenter().getProjectRank(true, 3);
                getPresenter().getProjectRank(true, 4);
            }
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_brand_view;
    }

    @Override
    public ShopStoreContract.Presenter createPresenter() {
        return new ShopStoreContract.Presenter();
    }

    private void initTitle() {
        rlTitle.setVisibility(View.GONE);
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
        // sub-adapters are used as they are and share the pool above.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

}
