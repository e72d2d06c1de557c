/*
 * Shows a paged list of store recruiting entries with pull-to-refresh and load-more. Both
 * gestures, and the reload action of the load-state view, call loadData, which asks the presenter
 * for recruiting records. The presenter answers through showContent or showError. showContent
 * switches the load-state view, ends the active gesture, allows load-more only while pages remain,
 * and rebuilds the list from adapters the presenter makes.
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
import com.rennofen.mall.mrb.contract.mine.RecruitingInfoListContract;
import com.rennofen.mall.mrb.entity.mine.StoreRecruitingEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RecruitingInfoListFragment extends BaseTopFragment<RecruitingInfoListContract.View,
        RecruitingInfoListContract.Presenter> implements RecruitingInfoListContract
        .View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initRecyclerView; initAdapter replaces all of its sub-adapters on each response.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;


    /**
     * The displayed list becomes whatever sub-adapters the presenter builds from the records
     * passed here.
     */
    private void initAdapter(List<StoreRecruitingEntity> list) {
        mAdapters = getPresenter().initModuleAdapter(list);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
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
        // Lets the shared pool hold up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        /**
         * 设置适配器
         */
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected boolean isMultiFragment() {

        // Puts the load-state view over the refresh layout; its reload action shows the loading
        // state and requests the first page again.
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

        getPresenter().getRecruitAll(isRefresh, "");
    }

    @Override
    public void obtainData() {
        // First load shows the loading state before requesting the first page.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean refresh, int code, String type) {
        // A failed refresh ends the refresh and switches the load-state view with code 3. A failed
        // load-more only ends the gesture and shows the message, so the current list stays
        // visible.
        if (refresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
            showToast(type);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public RecruitingInfoListContract.Presenter createPresenter() {
        return new RecruitingInfoListContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<StoreRecruitingEntity>> storeRecruitingEntities) {

        // Code 2 is used for a null model or empty records, and code 4 otherwise.
        if (storeRecruitingEntities == null || storeRecruitingEntities.getRecords().size() == 0) {
            showLoadWithConvertor(2);
        } else {
            showLoadWithConvertor(4);
        }
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Load-more stays enabled while the current page is below the page count. For example,
        // page 2 of 5 enables it and page 5 of 5 disables it.
        if (storeRecruitingEntities.getCurrent() >= storeRecruitingEntities.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        initAdapter(storeRecruitingEntities.getRecords());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ptr;
    }
}
