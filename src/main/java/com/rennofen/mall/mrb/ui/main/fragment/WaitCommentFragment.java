/*
 * Lists appointments awaiting review, with pull-to-refresh and load-more. Both gestures and the
 * retry action go through loadData, which asks the presenter for data with a refresh flag. The
 * presenter answers through showContent, showError or showLoading, and the flag tells which
 * indicator to close. showContent sets the page state, decides from current and pages whether more
 * data remains, rebuilds the list from the presenter's adapter, and posts the total count on
 * RxBus.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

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
import com.rennofen.mall.mrb.contract.main.WaitCommentContract;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 功能：列表 待点评
 */
public class WaitCommentFragment extends BaseTopFragment<WaitCommentContract.View, WaitCommentContract.Presenter> implements WaitCommentContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the presenter-built sub-adapter; it is cleared and refilled on every showContent.
     */
    private DelegateAdapter mDelegateAdapter;

    private void initRv() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in the pool set on this list.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_comment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Retrying from a load-state page goes through obtainData, which shows the loading state
        // before requesting.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();
        return false;
    }

    @Override
    public void loadData(boolean refresh) {
        // The flag is passed through unchanged; showContent and showError receive it back to
        // decide between refresh and load-more handling.
        getPresenter().getData(refresh);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean refresh, int code, String message) {
        // A failed refresh stops the spinner and switches to load state 3. A failed load-more only
        // closes the footer, leaving the current list shown.
        if (refresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(message);
    }

    @Override
    public void showLoading(boolean refresh) {
        // Shows load state 1 whatever the flag is.
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public WaitCommentContract.Presenter createPresenter() {
        return new WaitCommentContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<ProjectAppointmentEntity>> projectAppointmentEntityBaseModel) {
        // Picks state 4 when the response has records and state 2 when it has none; getRecords
        // must not be null.
        if (projectAppointmentEntityBaseModel.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (refresh) {
            refreshLayout.finishRefresh();
            // More data is disabled once the current page reaches the page count. For example,
            // current 3 of 3 pages stops load-more, while 2 of 3 keeps it on.
            refreshLayout.setNoMoreData(projectAppointmentEntityBaseModel.getCurrent() >= projectAppointmentEntityBaseModel.getPages());
        } else {
            // Closes the footer with no delay as a success, passing the same no-more-data test.
            refreshLayout.finishLoadMore(0, true, projectAppointmentEntityBaseModel.getCurrent() >= projectAppointmentEntityBaseModel.getPages());
        }
        // After clearing, the list holds only the adapter the presenter builds from this
        // response's records.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(projectAppointmentEntityBaseModel.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();

        // Posts the total as a string with a leading "0," to subscribers of this tag.
        RxBus.get().post("BUS_TAG_TAB_TITLE_CONTENT_COUNT", "0," + projectAppointmentEntityBaseModel.getTotal());

    }
}
