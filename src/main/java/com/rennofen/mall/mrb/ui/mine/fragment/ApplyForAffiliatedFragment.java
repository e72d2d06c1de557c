/*
 * Shows a paged list of store-recruiting records, with the same refresh, load-more and vlayout
 * setup as the affiliate list. Here the presenter builds the sub-adapters from the records of each
 * reply, which are passed in. Refresh and load-more call loadData, and the presenter answers
 * through showContent or showError. The load service is registered inside isMultiFragment instead
 * of initView, so the reload action exists only once the base class calls that hook.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.ApplyForAffiliatedContract;
import com.rennofen.mall.mrb.entity.mine.StoreRecruitingEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ApplyForAffiliatedFragment extends BaseTopFragment<ApplyForAffiliatedContract.View, ApplyForAffiliatedContract.Presenter> implements ApplyForAffiliatedContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    /**
     * All sub-adapters are replaced by ones built from exactly these records, so what appears
     * depends on what the presenter makes of this list.
     */
    private void initAdapter(List<StoreRecruitingEntity> entity) {
        mAdapters = getPresenter().initModuleAdapter(entity);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();

    }
    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Up to 40 scrapped views of view type 0 are kept in a pool created for this fragment
        // alone.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initEvent() {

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
        // An empty string goes as the second argument on every request. The refresh flag returns
        // in showContent or showError.
        getPresenter().getApplicationRecord(isRefresh, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ptr;
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isrefresh, int errorCode, String message) {
        // A failed refresh switches the load-view state without a toast. A failed load-more keeps
        // the rows and only shows a toast.
        if (isrefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
            showToast(message);
        }
    }

    @Override
    public void showLoading(boolean isrefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public ApplyForAffiliatedContract.Presenter createPresenter() {
        return new ApplyForAffiliatedContract.Presenter();
    }

    @Override
    public void showContent(boolean isrefresh, BaseModel2<List<StoreRecruitingEntity>> entity) {
        // A null entity or an empty page selects one load-view state, and any records select
        // another. This assumes getRecords() is non-null whenever entity is.
        if (entity != null && entity.getRecords().size() != 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        if (isrefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();

        }
        // A null entity stops only the animation. The load-more setting and the adapters stay as
        // they were.
        if (entity == null) {
            return;
        }
        // If current is 3 and pages is 3, no further loads are offered. If current is 1 and pages
        // is 2, load-more stays on.
        if (entity.getCurrent() >= entity.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        initAdapter(entity.getRecords());

    }
}
