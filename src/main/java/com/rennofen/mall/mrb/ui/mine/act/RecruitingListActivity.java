/*
 * Lists the user's recruiting posts in a pull-to-refresh, paged RecyclerView. Refresh, reload and
 * an RxBus event all call loadData(true), and load-more calls loadData(false); each goes through
 * the presenter's recruitAll. The presenter answers with showContent or showError, which set the
 * load-state page, close whichever refresh or load-more gesture was running, and decide whether
 * more pages may be loaded. Each successful response rebuilds the list's sub-adapters from the
 * presenter.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.RecruitingListContract;
import com.rennofen.mall.mrb.entity.mine.RecruitingEntity;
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

@Route(path = "/mine/recruitinglist")
public class RecruitingListActivity extends BaseTopActivity<RecruitingListContract.View, RecruitingListContract.Presenter> implements RecruitingListContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Root adapter of the list; its sub-adapters are replaced as a whole on each successful
     * response.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The refresh layout must be registered before the refresh and load-more listeners that
        // follow.
        setRefreshLayout(refreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh asks for the list again from the start.
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false, so the presenter continues the paging instead of
                // restarting it.
                loadData(false);
            }
        });
        initRecyclerView();
        // The load-state pages cover the refresh layout; tapping one shows the loading state and
        // requests the list from the start again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter(), new LoadingViewCallback(), new EmptyViewCallback(), new ErrorViewCallback());
        titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's right text opens the add-recruiting screen by its route path.
                ARouter.getInstance().build("/mine/addrecruiting").navigation();
            }
        });

    }

    private void initAdapter() {
        // The presenter supplies the whole adapter list, so any earlier one is replaced, followed
        // by a full notify, not an item-level update.
        mAdapters = getPresenter().initModuleAdapter();
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    public void loadData(boolean refresh) {
        getPresenter().recruitAll(refresh);
    }

    @Override
    public void obtainData() {
        // The first load shows the loading state before the request goes out.
        showLoading(true);
        loadData(true);
    }

    /**
     * Any event posted on this tag, whatever its string, reloads the list from the start on the
     * main thread.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_RECRUITINGLIST_REFRESH")})
    public void onOrderCartDelete(String event) {
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int code, String message) {
        // Only a failed refresh replaces the content with the error state; a failed load-more
        // keeps the rows already shown and only closes the footer and shows the message.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
            showToast(message);
        } else {
            refreshLayout.finishLoadMore();
            showToast(message);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public RecruitingListContract.Presenter createPresenter() {
        return new RecruitingListContract.Presenter();
    }


    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<RecruitingEntity>> data) {
        // A null response and a response with zero records both get the same state code.
        if (data == null || data.getRecords().size() == 0) {
            showLoadWithConvertor(2);
        } else {
            showLoadWithConvertor(4);
        }
        // Closes only the gesture that started the request, matching the refresh flag the
        // presenter passes back.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Further pages stay possible only while the current page is below the page count: current
        // 2 of 3 enables load-more, current 3 of 3 disables it, and a null response disables it
        // too.
        if (data == null || data.getCurrent() >= data.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruiting;
    }
}
