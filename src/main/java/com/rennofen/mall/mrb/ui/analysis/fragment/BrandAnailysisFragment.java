/*
 * Runs a brand analysis dashboard: it fetches the brand list, picks a brand, then requests each
 * section for that brand and draws all sections in one vlayout list. obtainData asks the presenter
 * for brands, and showBrandList takes the first brand, sets the title and calls loadData, which
 * sends one request per section the presenter enables. Each show callback caches its result in a
 * field and rebuilds every sub-adapter from all cached fields, so sections can arrive in any
 * order. Clicking the brand bar opens BrandSelectDialog, and confirming a brand reloads every
 * section for it.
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
import com.rennofen.mall.mrb.contract.analysis.BrandAnalysisContract;
import com.rennofen.mall.mrb.entity.analysis.AnalysisPostBean;
import com.rennofen.mall.mrb.entity.analysis.BrandEntity;
import com.rennofen.mall.mrb.entity.analysis.BusinessOverviewEntity;
import com.rennofen.mall.mrb.entity.analysis.SaleIncomeEntity;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.entity.analysis.ServiceStatisticsEntity;
import com.rennofen.mall.mrb.entity.analysis.StoreAddFansListEntity;
import com.rennofen.mall.mrb.utils.BrandSelectDialog;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 品牌数据分析-Fragment
 */
public class BrandAnailysisFragment extends BaseTopFragment<BrandAnalysisContract.View, BrandAnalysisContract.Presenter> implements BrandAnalysisContract.View {
    /**
     * The rl_store row doubles as the brand selector: it is hidden when type is 2 or no brands
     * come back, and clicking it opens the brand dialog.
     */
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
    /**
     * Rebuilt whole by the presenter after every section response and handed to mDelegateAdapter;
     * it is never edited item by item.
     */
    List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelegateAdapter;
    // 类型；为2时隐藏品牌选择栏
    private int type = 0;


    /**
     * Latest result per section; each stays null until its callback runs, and every rebuild passes
     * all of them, so a section that has not arrived goes to initAdapters as null.
     */
    private BusinessOverviewEntity mBusinessOverviewEntity;//概览
    private ServiceStatisticsEntity mServiceEntity;//服务统计
    private SaleIncomeEntity saleExpandData; // 销售和耗资趋势
    private StoreAddFansListEntity storeAddFansListEntity;//粉丝统计
    private List<ServerTypeRankEntity.RecordsBean> rank1;
    private List<ServerTypeRankEntity.RecordsBean> rank2;
    private List<ServerTypeRankEntity.RecordsBean> rank3;
    private List<ServerTypeRankEntity.RecordsBean> rank4;
    /**
     * Rank type of the most recent ranking response, passed to initAdapters together with all four
     * lists.
     */
    private int rankType = 0;
    /**
     * Code of the selected brand, passed to BrandSelectDialog when it opens; empty until a brand
     * is confirmed or loadData copies it from brandEntity.
     */
    private String brandCode = "";
    private BrandEntity brandEntity;

    /**
     * One VirtualLayoutManager and one DelegateAdapter carry every section, and later updates swap
     * the sub-adapter list instead of replacing this adapter. The private pool keeps up to 40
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

    private void initTitle() {
        Bundle bundle = getArguments();
        // Without arguments the method stops here, so the bar keeps its layout visibility and gets
        // no click listener.
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type");
        if (type == 2) {
            rlTitle.setVisibility(View.GONE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
        }
        // Each click builds a fresh dialog seeded with the current brandCode. Confirming a
        // non-null brand updates brandEntity, brandCode and the title and reloads every section,
        // while a null brand changes nothing.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrandSelectDialog brandSelectDialog = new BrandSelectDialog(getContextActivity(),brandCode);
                brandSelectDialog.show();
                brandSelectDialog.setClickListener(new BrandSelectDialog.ClickListener() {
                    @Override
                    public void confirm(BrandEntity brandEntity) {
                        if (brandEntity != null) {
                            BrandAnailysisFragment.this.brandEntity = brandEntity;
                            brandCode = brandEntity.getBrandCode();
                            String name = brandEntity.getBrandName();
                            tvName.setText(name);
                            loadData(true);
                        }
                    }
                });
            }
        });
    }

    public static BrandAnailysisFragment newInstance(int type) {
        BrandAnailysisFragment fragmentBusinessReport = new BrandAnailysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragmentBusinessReport.setArguments(bundle);
        return fragmentBusinessReport;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_brand_view;
    }

    /**
     * initRecyclerView must run before any show callback uses mDelegateAdapter. Pull-to-refresh
     * reloads the sections for the current brand, but the load-service retry fetches the brand
     * list again, which resets the selection to the first brand.
     */
    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        initTitle();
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
                getPresenter().getBrandList(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRecyclerView();
        return false;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Sends one request per section the presenter enables. With every flag on that is eight calls:
     * overview, service statistics, sales trend, fan statistics and ranks 1 to 4. Each call passes
     * true whatever isRefresh is, and the fan and ranking calls take no bean.
     */
    @Override
    public void loadData(boolean isRefresh) {
        showLoading(true);
        AnalysisPostBean bean = new AnalysisPostBean();
        // With no brand selected the bean goes out without a brand code; otherwise brandCode is
        // resynced so the dialog opens on the brand being shown.
        if (brandEntity != null) {
            brandCode = brandEntity.getBrandCode();
            bean.setBrandCode(brandEntity.getBrandCode());
        }

        if (getPresenter().isBusinessDataP()) {
            getPresenter().getShowData(true, bean);
        }

        if (getPresenter().isServiceOrder()) {
            getPresenter().getServiceData(true, bean);
        }

        if (getPresenter().isSalesConsumption()) {
            getPresenter().getSaleIncomeTrend(true, bean);
        }

        if (getPresenter().isAddLossCustomer()) {
            getPresenter().getStoreAddFans(true);
        }

        if (getPresenter().isProjectTop()) {
            getPresenter().getServerTypeRank(true, 1);
            getPresenter().getServerTypeRank(true, 2);
            getPresenter().getServerTypeRank(true, 3);
            getPresenter().getServerTypeRank(true, 4);
        }
    }

    /**
     * Starts the chain: the brand list comes first, and showBrandList calls loadData once a brand
     * is picked.
     */
    @Override
    public void obtainData() {
        getPresenter().getBrandList(true);
    }

    @Override
    public void showLoading(boolean state) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A non-empty list sets load state code 4, ends the pending refresh or load-more, selects the
     * first brand, shows it, reveals the bar unless type is 2, and loads all sections. A null or
     * empty list sets code 2 and hides the bar. For example, [A, B] selects A even if B was chosen
     * earlier.
     */
    @Override
    public void showBrandList(boolean isRefresh, List<BrandEntity> brandEntitys) {
        if (brandEntitys != null && brandEntitys.size() > 0) {
            showLoadWithConvertor(4);
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }

            if (brandEntitys.size() > 0) {
                brandEntity = brandEntitys.get(0);
                String name = brandEntity.getBrandName();
                tvName.setText(name);
                if (type != 2) {
                    rlTitle.setVisibility(View.VISIBLE);
                }

                showLoading(true);
                loadData(true);
            } else {
                rlTitle.setVisibility(View.GONE);
            }
        } else {
            showLoadWithConvertor(2);
            rlTitle.setVisibility(View.GONE);
        }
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

    /**
     * The parameter type shadows the fragment's type field, so here it is the rank type. Types 1
     * to 4 fill the matching slot and rebuild; any other type stores nothing, yet the previous
     * adapter list is set and redrawn. Example: responses for 3 then 1 leave rank1 and rank3
     * filled and rankType at 1.
     */
    @Override
    public void showRankList(boolean isRefresh, int type, List<ServerTypeRankEntity.RecordsBean> record) {
        rankType = type;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        if (type == 1) {
            this.rank1 = record;
            mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        } else if (type == 2) {
            rank2 = record;
            mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        } else if (type == 3) {
            rank3 = record;
            mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        } else if (type == 4) {
            rank4 = record;
            mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        }
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the sales trend even when null; unlike the other sections it never changes the load
     * state.
     */
    @Override
    public void showSaleAndExpend(boolean isRefresh, SaleIncomeEntity analysisEntity) {
        saleExpandData = analysisEntity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Only a non-null result switches the load state to code 4; a null result still rebuilds the
     * list with a null service slot.
     */
    @Override
    public void showServiceStatistics(boolean isRefresh, ServiceStatisticsEntity serviceEntity) {
        mServiceEntity = serviceEntity;
        if (serviceEntity != null) {
            showLoadWithConvertor(4);
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }


    /**
     * As with service statistics, only a non-null fan result sets load state code 4 before the
     * rebuild.
     */
    @Override
    public void showStoreAddFansList(boolean isRefresh, StoreAddFansListEntity entity) {
        storeAddFansListEntity = entity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        if (storeAddFansListEntity != null) {
            showLoadWithConvertor(4);
        }
        mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }


    @Override
    public BrandAnalysisContract.Presenter createPresenter() {
        return new BrandAnalysisContract.Presenter();
    }

    /**
     * Switches the load state to code 4 whether or not the overview is null, then rebuilds every
     * section with the new overview.
     */
    @Override
    public void showContent(boolean isRefresh, BusinessOverviewEntity businessOverviewEntity) {
        mBusinessOverviewEntity = businessOverviewEntity;
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        showLoadWithConvertor(4);
        showLoadWithConvertor(4);
        mAdapters = getPresenter().initAdapters(mBusinessOverviewEntity, mServiceEntity, saleExpandData, storeAddFansListEntity, rankType, rank1, rank2, rank3, rank4);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

}
