/*
 * Shows a paged list of detail records together with the totalIncome passed in the extra. Refresh
 * and reload ask for page 1 and load-more asks for the next page. Each request is a new
 * AchievementQueryReqEntity with fixed query-state and role values. showError steps mPage back
 * after a failed load-more. showContent replaces the DelegateAdapter's sub-adapters with those the
 * presenter builds from totalIncome and the returned records, and switches load-more off once the
 * current page reaches the page count.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.rennofen.mall.mrb.contract.main.AttachEmpTotalIncomeContract;
import com.rennofen.mall.mrb.entity.appointment.AchievementDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.AchievementQueryReqEntity;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description：附属员工 总收入的详细
 */
@Route(path = "/order/attachTotalIncome")
public class AttachEmpTotalIncomeActivity
        extends BaseTopActivity<AttachEmpTotalIncomeContract.View, AttachEmpTotalIncomeContract.Presenter>
        implements AttachEmpTotalIncomeContract.View {
    /**
     * Filled from the extra by the Autowired injector, and 0 if nothing set it; it is handed to
     * the presenter with every page of records.
     */
    @Autowired(name = "totalIncome")
    float totalIncome;
    @BindView(R.id.title_bar)
    MyCommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //当前页码
    private int mPage = 1;
    /**
     * Latest sub-adapter list, replaced by each showContent call.
     */
    List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Created in initRv, which runs at the end of initView; showContent depends on it.
     */
    DelegateAdapter mDelegateAdapter;

    private void initRv() {
        recyclerView.setBackgroundColor( getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Raises the pool limit for view type 0 to 40 recycled views.
        recycledViewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // The title bar's back button simply closes the screen.
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRefreshLayout(refreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // A pull-to-refresh restarts from page 1.
                loadData(true);

            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        //配置loadSir
        setLoadService(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the LoadSir status view also restarts from page 1.
                loadData(true);

            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean refresh) {
        // Example: after one load-more mPage is 2, and a refresh resets it to 1.
        if (refresh) {
            mPage = 1;

        } else {
            mPage = mPage + 1;
        }
        // A new request is built on every call; only the page differs, while query state 0 and
        // role 2 are sent as they are.
        AchievementQueryReqEntity entity = new AchievementQueryReqEntity();
        entity.setQueryState(0);
        entity.setPage(mPage);
        entity.setRoleId(2);
        getPresenter().getBeauTotalIncome(refresh, entity);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(  true);
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        if (isRefresh) {
            // A failed refresh switches to LoadSir state 3 and keeps mPage at 1.
            showLoadWithConvertor(3);
            refreshLayout.finishRefresh();
        } else {
            // Undoes the increment from loadData, so retrying load-more asks for the same page
            // again.
            mPage = mPage - 1;
            ToastUtils.showShort(msg);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    @NonNull
    public AttachEmpTotalIncomeContract.Presenter createPresenter() {
        return new AttachEmpTotalIncomeContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<AchievementDetailEntity>> model) {
        // State 4 is shown for a non-empty page and state 2 for an empty one, load-more pages
        // included.
        if (model.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (refresh) {
            refreshLayout.finishRefresh();

        } else {
            refreshLayout.finishLoadMore();
        }
        // Example: current 2 with pages 2 turns load-more off, while current 1 with pages 3 keeps
        // it on. A result with 0 pages also turns it off.
        if (model.getCurrent()  >= model.getPages() ) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The presenter builds the adapters from totalIncome and only this call's records.
        mAdapters = getPresenter().initAdapters(totalIncome, model.getRecords());
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attach_emp_total_income;
    }
}
