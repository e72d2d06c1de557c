/*
 * Shows the workbench page as a vlayout list of module adapters supplied by the presenter.
 * initView builds the recycler view and its delegate adapter, then fills it. A
 * "BUS_TAG_SWITCH_ROLE" event on the main thread refills the list with a fresh set of modules. The
 * loading, error and content callbacks of the view contract do nothing here.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.main.WorkbenchContract;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

/**
 * 功能：工作台主页
 */
public class WorkbenchFragment extends BaseTopFragment<WorkbenchContract.View, WorkbenchContract.Presenter> implements WorkbenchContract.View {
    @BindView(R.id.rv_items)
    MyRecyclerView rvItems;


    DelegateAdapter delegateAdapter;
    /**
     * Replaced wholesale on each initAdapter call.
     */
    List<DelegateAdapter.Adapter> mAdapters;

    /**
     * setAdapters replaces the whole set, so a repeat call after a role switch does not stack
     * modules. delegateAdapter must already exist, which is why initRecyclerView runs first.
     */
    private void initAdapter() {
        mAdapters = getPresenter().initModuleAdapter();
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        rvItems.setLayoutManager(virtualLayoutManager);
        /**设置同一种布局的不同view复用一种缓存池，否则是默认一个*/
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvItems.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in the pool set on this list.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        rvItems.setAdapter(delegateAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        initAdapter();
        return false;
    }

    @Override
    public WorkbenchContract.Presenter createPresenter() {
        return new WorkbenchContract.Presenter();
    }

    @Override
    public void loadData(boolean refresh) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showLoading(boolean refresh) {

    }

    @Override
    public void showError(boolean refresh, int code, String message) {

    }

    @Override
    public void showContent(boolean refresh, Object object) {

    }


    /**
     * Runs on the main thread because it rebuilds the adapter. The message content is ignored.
     */
    @Subscribe(
            tags = {
                    @Tag("BUS_TAG_SWITCH_ROLE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void switchRole(String message) {
        initAdapter();
    }


}
