/*
 * Shows a paged list of pending appointments with a count in the title. initView sets up the
 * title, pull-to-refresh with load-more, a load-state service and a RecyclerView backed by a
 * DelegateAdapter. loadData forwards the refresh flag to the presenter. showContent and showError
 * use that flag to finish either the header or the footer. The title first shows a count from the
 * intent, and each successful load replaces it with the response's total. Several event bus tags
 * trigger a delayed reload of the first page.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.TodoAppointmentContract;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ToastUtils;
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
 * @description 待处理预约
 */
@Route(path = "/order/todoAppointment")
public class TodoAppointmentActivity extends BaseTopActivity<TodoAppointmentContract.View, TodoAppointmentContract.Presenter> implements TodoAppointmentContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DelegateAdapter mDelegateAdapter;

    @NonNull
    @Override
    public TodoAppointmentContract.Presenter createPresenter() {
        return new TodoAppointmentContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_todo_appointment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public FragmentManager getFragManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initTitle();
        initRefreshLayout();
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Unlike obtainData, a reload from the error view calls loadData directly and
                // skips the loading state.
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
    }

    private void initTitle() {
        setTitleBar(titleBar);
        titleBar.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The count defaults to 0 when no "count" extra is passed. For example, a count of 3 gives
        // the title "待处理预约(3)" until the first load replaces it.
        int unHandledTodoCount = getIntent().getIntExtra("count", 0);
        titleBar.getLeftTextView().setText("待处理预约" + "(" + unHandledTodoCount + ")");
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes refresh as false, which steers showContent and showError to the
                // footer.
                loadData(false);
            }
        });
    }

    private void initRv() {
        recyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        getPresenter().getTodoAppointmentList(refresh);
    }

    @Override
    public void showLoading(boolean refresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean refresh, int code, String errorMsg) {
        // A failed refresh swaps the whole screen to the error state. A failed load-more only
        // stops the footer and shows a toast, leaving the shown list in place.
        if (refresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<ProjectAppointmentEntity>> listModel) {
        // An empty record list selects state 2, and a non-empty one selects state 4. The records
        // must not be null, or size() throws.
        if (listModel.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        if (refresh) {
            refreshLayout.finishRefresh();
            // Load-more is disabled once current reaches pages. For example, current 2 with pages
            // 2 ends paging, while current 1 with pages 2 keeps it open.
            refreshLayout.setNoMoreData(listModel.getCurrent() >= listModel.getPages());
        } else {
            // The footer is finished at once as successful, using the same last-page test.
            refreshLayout.finishLoadMore(0, true, listModel.getCurrent() >= listModel.getPages());
        }

        int storeLevelRole = UserUtils.getStoreLevelRole();

        // The adapter is rebuilt on every result, for load-more as well as refresh, from this
        // response's records and the store-level role read at this moment.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(listModel.getRecords(), storeLevelRole));
        mDelegateAdapter.notifyDataSetChanged();

        titleBar.getLeftTextView().setText("待处理预约" + "(" + listModel.getTotal() + ")");
    }

    @Subscribe(
            tags = {
                    @Tag("BUS_TAG_ARRANGE_BEAUTICIAN"),
                    @Tag("BUS_TAG_CONFIRM_APPOINTMENT"),
                    @Tag("BUS_TAG_PUBLISH_CALL_UP_SUCCESS"),
                    @Tag("BUS_TAG_CANCEL_CALL_UP_SUCCESS"),
                    @Tag("BUS_TAG_CHANGE_SERVICE_TIME"),
                    @Tag("BUS_TAG_CHANGE_BEAU_APPLY_RESULT"),
            }, thread = EventThread.MAIN_THREAD
    )
    public void refresh(String flag) {
        // Each event posts its own first-page reload 500 ms later on the RecyclerView. The flag is
        // ignored, so several events close together lead to several reloads.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 500L);
    }
}
