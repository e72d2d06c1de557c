/*
 * Shows the paged list of schedules and links to adding employees and to schedule settings.
 * initView wires pull-to-refresh to loadData(true) and load-more to loadData(false), wraps
 * llContent in a load-state view with its own loading, empty and error views, and builds the
 * RecyclerView. The presenter answers through showContent, which rebuilds the list and sets the
 * no-more-data flag from the page counters, or through showError. An RxBus event tagged
 * BUS_TAG_SCHEDULED_SUCCESS starts a refresh load.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.ScheduleManageContract;
import com.rennofen.mall.mrb.entity.response.ScheduleListInfoEntity;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 *     排班管理-管理
 *
 */
@Route(path = "/service/scheduleManage")
public class ScheduleManageActivity extends BaseTopActivity<ScheduleManageContract.View, ScheduleManageContract.Presenter>
        implements ScheduleManageContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_add_beau)
    TextView tvAddBeau;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    private DelegateAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_manage;
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Must run before showContent, because mAdapter is created only here; the pool keeps up to 40
     * spare views of view type 0.
     */
    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 40);
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ScheduleManageActivity.this.loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ScheduleManageActivity.this.loadData(false);
            }
        });
        // The wrapper sits on llContent and gets its own loading, empty and error views, the empty
        // one showing img_no_data with str_no_schedule_info.
        setLoadService(llContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ScheduleManageActivity.this.obtainData();
            }
        },MrbApplication.getInstance().getLoadConverter(), new LoadingViewCallback(), new EmptyViewCallback(0, false, R.mipmap.img_no_data,R.string.str_no_schedule_info) ,new ErrorViewCallback());



        initRv();
    }


    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh reaches the presenter unchanged: true from pull-to-refresh, obtainData and the
        // bus event, false from load-more.
        getPresenter().getData(isRefresh);
    }


    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }


    @OnClick({R.id.tv_setting, R.id.tv_add_beau})
    public void onViewClicked(View view) {

        // Both taps only navigate by route path, pass no extras and wait for no result.
        switch (view.getId()) {
            case R.id.tv_add_beau:
                ARouter.getInstance().build("/service/scheduleChooseBeau").navigation();
                break;
            case R.id.tv_setting:
                ARouter.getInstance().build("/service/scheduleSetting").navigation();
                break;
        }
    }


    /**
     * Runs on the main thread and ignores the message. It reloads with isRefresh true without
     * selecting the loading state, so the current rows stay on screen until showContent replaces
     * them.
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_SCHEDULED_SUCCESS")
    }, thread = EventThread.MAIN_THREAD)
    public void refresh(String message) {

        getPresenter().getData(true);
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // A failed refresh stops the spinner and swaps in state 3; a failed load-more only ends
        // the footer and keeps the rows already shown.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showLoading(boolean showClickLoading) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public ScheduleManageContract.Presenter createPresenter() {
        return new ScheduleManageContract.Presenter();
    }


    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<ScheduleListInfoEntity>> model) {

        // The record count picks the state on refresh and load-more alike: any rows select state
        // 4, none select state 2.
        if (model.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {

            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // With current 2 of 3 pages more can load; at 3 of 3 or beyond, load-more is switched
            // off. The flag is set on each refresh, so an earlier end-of-list is cleared when
            // pages remain.
            refreshLayout.setNoMoreData(model.getCurrent() < model.getPages() ? false : true);

        } else {
            // No delay, success true, and the same current >= pages test, so reaching the last
            // page ends load-more in this call.
            refreshLayout.finishLoadMore(0, true, model.getCurrent() >= model.getPages());
        }

        // The list is rebuilt from exactly this model's records each time, so after load-more it
        // shows what the presenter put in this model, not the old rows with new ones appended.
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initAdapter(model.getRecords()));
        mAdapter.notifyDataSetChanged();

    }


}
