/*
 * Lists the tasks for one store, identified by storeCode from the route's intent extra. initView
 * wires the title bar, pull-to-refresh, a load-state service and a RecyclerView backed by a
 * DelegateAdapter. obtainData and loadData ask the presenter for the task list. showContent and
 * showError, both from the View contract, stop the refresh and switch the load state. A
 * BUS_TAG_TASK_COMPLETE event either refetches the list or marks one task type as done locally.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.StoreManageToAuthContract;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/cloudStoreManageToAuth")
public class StoreManageToAuthActivity extends BaseTopActivity<StoreManageToAuthContract.View, StoreManageToAuthContract.Presenter> implements StoreManageToAuthContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Null when the intent carried no "storeCode" extra. It is passed unchanged to the presenter,
     * both for fetching and for building the adapter.
     */
    @Autowired(name = "storeCode")
    String storeCode;

    private DelegateAdapter mAdapter;

    @NonNull
    @Override
    public StoreManageToAuthContract.Presenter createPresenter() {
        return new StoreManageToAuthContract.Presenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_manage_to_auth;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initTitle();
        initRefreshLayout();
        // A reload from the load-state view goes through obtainData, so the loading state appears
        // before the request. A pull-to-refresh calls loadData directly instead.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
    }

    private void initTitle() {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Load-more is switched off, so every loadData call in this class passes refresh as true.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Up to 40 recycled views of view type 0 are kept in the pool.
        recycledViewPool.setMaxRecycledViews(0, 40);

        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        getPresenter().getTaskList(refresh, storeCode);
    }

    @Subscribe(
            tags = {
                    @Tag("BUS_TAG_TASK_COMPLETE")
            }, thread = EventThread.MAIN_THREAD
    )
    public void taskComplete(String taskType) {
        // A null or empty payload refetches the whole list. Otherwise the presenter records the
        // finished task type and the current adapters are redrawn without a request.
        if (TextUtils.isEmpty(taskType)) {
            loadData(true);
        } else {
            getPresenter().addCompleteTask(taskType);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(boolean refresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean refresh, int code, String errorMsg) {
        // The refresh header is finished whether or not a pull was in progress. Then the error
        // state and a toast with the message are shown.
        refreshLayout.finishRefresh();
        showLoadWithConvertor(3);
        showToast(errorMsg);
    }

    @Override
    public void showContent(boolean refresh, List<TaskEntity> entityList) {
        refreshLayout.finishRefresh();
        // The content state is chosen even for an empty list, because no size check is made here.
        showLoadWithConvertor(4);

        // Each result replaces all sections: old sub-adapters are dropped, and one adapter that
        // the presenter builds from the list and storeCode is added.
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initAdapter(entityList, storeCode));
        mAdapter.notifyDataSetChanged();
    }
}
