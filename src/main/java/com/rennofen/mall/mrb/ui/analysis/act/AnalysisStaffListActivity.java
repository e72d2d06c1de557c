/*
 * Shows a paged staff performance list that grows page by page. A pull to refresh, a load-more and
 * the load service's reload all call loadData, which advances or resets the page counter and asks
 * the presenter for that page under the current sort. The presenter answers through showContent,
 * which appends rows to mEntityList and rebuilds the adapters from the whole list. On failure it
 * calls showError, which takes back the page step of a failed load-more. The title is fixed by a
 * string resource, and the type extra plays no part in loading.
 */
package com.rennofen.mall.mrb.ui.analysis.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.analysis.AnalysisStaffRankContract;
import com.rennofen.mall.mrb.entity.analysis.BeauticianAchievementEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/analysis/staff")
public class AnalysisStaffListActivity extends BaseTopActivity<AnalysisStaffRankContract.View, AnalysisStaffRankContract.Presenter>
    implements AnalysisStaffRankContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    List<DelegateAdapter.Adapter> mAdapters;

    private DelegateAdapter mDelegateAdapter;
    @Autowired(name="type")
    int type;

    private int mPage = 1;
    /**
     * Sort order sent with every staff request; it starts at 0 and is replaced by refreshRank.
     */
    private int sortType = 0;

    /**
     * Final, so the same list is cleared and refilled rather than replaced. It holds every row
     * received since the last refresh result.
     */
    private final List<BeauticianAchievementEntity> mEntityList = new ArrayList<>();

    private void initRecyclerView() {
        mRecyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_data_view;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(mTitleBar);

        TextView centerTextView = mTitleBar.getCenterTextView();
        centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The title comes from a string resource and does not depend on the type extra.
        centerTextView.setText(R.string.analysis_str_staff_performance);

        setRefreshLayout(mRefreshLayout);

        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRecyclerView();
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
    public void refreshRank(int sortType) {
        // loadData(true) sets mPage to 1 before the request, so this 0 is never sent.
        mPage = 0;
        this.sortType = sortType;
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The page counter moves before the request. A refresh asks for page 1, and each load-more
        // asks for the next page; for example, after pages 1 and 2 it asks for 3.
        if (isRefresh){
            mPage = 1;
        } else {
            mPage += 1;
        }
        getPresenter().getStaffList(isRefresh, mPage, sortType);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Only a refresh switches to a loading state; a load-more leaves the load-service state as
        // it is.
        if (isRefresh){
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        if (isRefresh){
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            // Takes back the step made in loadData. After a failed request for page 3 the counter
            // returns to 2, so the next load-more asks for page 3 again.
            mPage--;
            mRefreshLayout.finishLoadMore();
            ToastUtils.showShort(errorMsg);
        }
    }

    @NonNull
    @Override
    public AnalysisStaffRankContract.Presenter createPresenter() {
        return new AnalysisStaffRankContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, List<BeauticianAchievementEntity> beauticianAchievementEntityList) {
        // An empty refresh selects state 2, otherwise state 4; an empty load-more page keeps the
        // rows already shown.
        if (beauticianAchievementEntityList.size() > 0){
            showLoadWithConvertor(4);
        } else if (isRefresh) {
            showLoadWithConvertor(2);
        }
        if (isRefresh){
            // Ends whichever gesture started the request; no no-more-data flag is set, so
            // load-more stays available after an empty page.
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Adapters are built from all rows loaded since the last refresh and replace the previous set.
        if (isRefresh) {
            mEntityList.clear();
        }
        mEntityList.addAll(beauticianAchievementEntityList);
        mAdapters = getPresenter().initDataListAdapters(mEntityList);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }
}
