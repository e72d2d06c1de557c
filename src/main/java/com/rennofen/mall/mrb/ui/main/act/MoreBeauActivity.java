/*
 * Shows a paged list tied to one reservation number and is reached through the ARouter path in its
 * annotation. initView wires the refresh layout, a LoadSir load service and the RecyclerView.
 * obtainData and loadData ask the presenter for a page, passing the refresh flag and
 * mReservationNo. The presenter answers through showContent or showError, which close the pending
 * refresh or load-more, set the page state through the load converter and, on success, rebuild the
 * vlayout DelegateAdapter.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.MoreBeauContract;
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/order/callUpMoreBeau")
public class MoreBeauActivity
        extends BaseTopActivity<MoreBeauContract.View, MoreBeauContract.Presenter>
        implements MoreBeauContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filled from the route extra named reservationNo; it is sent with every page request and
     * handed to the adapter builder.
     */
    @Autowired(name = "reservationNo")
    String mReservationNo;

    private DelegateAdapter mDelegateAdapter;

    @Override
    public FragmentManager getFragManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Pull-down reloads from the first page and pull-up asks for the next one; both go through
        // loadData so the presenter knows which kind of request it is.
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

        // On the load service's retry action the screen returns to the loading state and requests
        // the first page again.
        setLoadService(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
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
    public int getLayoutId() {
        return R.layout.activity_more_beau;
    }

    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getData(isRefresh, mReservationNo);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int errCode, String errMsg) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
            ToastUtils.showShort(errMsg);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public MoreBeauContract.Presenter createPresenter() {
        return new MoreBeauContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<CallUpInfoEntity.BeauticianListBean>> model) {
        // Empty records select state 2, any records select state 4.
        if (model.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // No more data once the current page reaches the page count: current 2 of 3 leaves
            // load-more on, current 3 of 3 turns it off.
            refreshLayout.setNoMoreData(model.getCurrent() < model.getPages() ? false : true);//设置是否没有更多数据
        } else {
            // Arguments are no delay, success, and the same no-more-data flag.
            refreshLayout.finishLoadMore(0, true, model.getCurrent() < model.getPages() ? false : true);//完成加载并设置是否没有更多数据
        }

        // 设置适配器
        mDelegateAdapter.clear();
        // The delegate is emptied and given one new sub-adapter built by the presenter from this
        // model's records, so the list shows exactly these records.
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(model.getRecords(), mReservationNo));
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * The layout manager is created before the DelegateAdapter, which is built around it.
     */
    private void initRv() {
        //设置布局
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The following cap applies to view type 0 only; other types keep RecyclerView's default
        // of five.
        recyclerView.setRecycledViewPool(viewPool);
        // 设置缓存数量
        viewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(layoutManager, true);

        recyclerView.setAdapter(mDelegateAdapter);
    }
}
