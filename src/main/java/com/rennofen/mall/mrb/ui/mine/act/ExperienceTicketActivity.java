/*
 * Lists ExperienceTicketEntity items from the presenter in a pull-to-refresh RecyclerView. The
 * first load goes through obtainData, which shows the loading state before requesting. A pull
 * calls loadData directly, so only the refresh indicator runs. The presenter answers through
 * showContent or showError, and the isRefresh flag decides whether the refresh indicator is
 * finished. Each non-empty result clears the adapter and adds one adapter built by the presenter.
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
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.ExperienceTicketContract;
import com.rennofen.mall.mrb.entity.mine.ExperienceTicketEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/experienceTicket")
public class ExperienceTicketActivity extends BaseTopActivity<ExperienceTicketContract.View, ExperienceTicketContract.Presenter>
        implements ExperienceTicketContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DelegateAdapter mAdapter;

    private void initRv() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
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
                loadData(true);
            }
        });
        // Only pull-down refresh is enabled, and load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        // The load states cover the refresh layout, and a reload tap reruns obtainData.
        setLoadService(refreshLayout,  new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isShowLoading) {
        // isShowLoading is ignored. getList takes no arguments, so every call requests the whole
        // list again.
        getPresenter().getList();
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int errCode, String error) {
        // The refresh indicator is stopped and the state is switched to code 3 only when isRefresh
        // is true. With false, only the toast shows.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        }
        showToast(error);
    }

    @Override
    public void showContent(boolean isRefresh, List<ExperienceTicketEntity> entity) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // A null or empty result switches to state 2 and leaves the old adapters in place. For
        // example, a list of 3 entries clears the adapter and adds one adapter built for all 3.
        if (entity != null && entity.size() > 0) {
            showLoadWithConvertor(4);
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initAdapter(entity));
            mAdapter.notifyDataSetChanged();
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }


    @NonNull
    @Override
    public ExperienceTicketContract.Presenter createPresenter() {
        return new ExperienceTicketContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_ticket;
    }
}
