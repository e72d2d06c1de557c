/*
 * Shows the authentication task list, with the presenter building the list items.
 * getPresenter().getTaskList leads to showContent on success or showError on failure; both stop
 * the refresh header and switch the load-service state. obtainData shows the loading state before
 * loading, while pull-to-refresh and the complete event load without it.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.login.AuthenticateContract;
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

/**
 * 认证任务列表：当前所选组织的认证任务（营业执照、法人、企业认证、补充信息等），点击去完成。
 * 任务完成后通过 "BUS_TAG_TASK_COMPLETE" 通知刷新。
 */
public class AuthenticateActivity extends BaseTopActivity<AuthenticateContract.View, AuthenticateContract.Presenter> implements AuthenticateContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the presenter-built sub-adapter; it is cleared and refilled on each successful load.
     */
    private DelegateAdapter mAdapter;

    @NonNull
    @Override
    public AuthenticateContract.Presenter createPresenter() {
        return new AuthenticateContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authenticate;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.getCenterTextView().setText(R.string.ui_authenticate_title);
        // Pull-to-refresh calls loadData directly, so the refresh header alone shows progress and
        // the loading state is not shown.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Load-more is off, so there is no paging path; each load replaces the list.
        refreshLayout.setEnableLoadMore(false);
        // The load service's reload callback goes through obtainData, so a retry from the error
        // state shows the loading state first.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every shown caller passes true, so the presenter is always asked for a refresh.
        getPresenter().getTaskList(pullToRefresh);
    }

    /**
     * Delivered on the main thread, so it can touch the adapter directly.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_TASK_COMPLETE")}, thread = EventThread.MAIN_THREAD)
    public void taskComplete(String taskCode) {
        // 空任务码时重新请求，否则只在本地记为完成并刷新列表
        if (TextUtils.isEmpty(taskCode)) {
            loadData(true);
        } else {
            getPresenter().addCompleteTask(taskCode);
            // Redraws using the existing sub-adapter; initAdapterItem is not called again.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // pullToRefresh is ignored; every call shows the same state.
        showLoadWithConvertor(1);
    }

    @Override
    public void showContent(boolean pullToRefresh, List<TaskEntity> data) {
        // The refresh header is stopped in both result paths, otherwise it keeps spinning after a
        // pull.
        refreshLayout.finishRefresh();
        showLoadWithConvertor(4);
        // Clearing first stops repeated loads from stacking copies; null or empty data leaves the
        // list empty.
        mAdapter.clear();
        if (data != null && data.size() > 0) {
            mAdapter.addAdapter(getPresenter().initAdapterItem(data));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {
        // The previous items stay in the adapter; only the load state changes and a toast shows
        // the message.
        refreshLayout.finishRefresh();
        showLoadWithConvertor(3);
        showToast(msg);
    }
}
