/*
 * Shows one paged ranking list whose metric is chosen by the routed type extra. A pull to refresh,
 * a load-more and the load service's reload all go through loadData. loadData asks the presenter
 * for either the server-type ranking or the project ranking, depending on the employee type stored
 * for the user. The presenter answers through showContent or showError, which end the refresh or
 * load-more gesture, pick a load-service state and rebuild the delegate adapter's child adapters.
 * showContent relies on the delegate adapter that initRecyclerView creates during initView.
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
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.analysis.AnalysisRankContract;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/analysis/data")
public class AnalysisDataListActivity extends BaseTopActivity<AnalysisRankContract.View, AnalysisRankContract.Presenter>
        implements AnalysisRankContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    List<DelegateAdapter.Adapter> mAdapters;

    private DelegateAdapter mDelegateAdapter;
    @Autowired(name="type")
    int type; // 1：销量 2：销售额 3：访问量 4：收藏量
    /**
     * Employee type stored for the user, read once in initView. Values 1 and 2 send loadData to
     * the server-type ranking; any other value sends it to the project ranking.
     */
    private int selectedType;

    private List<ServerTypeRankEntity.RecordsBean> datas = new ArrayList<>();

    private int mPage = 1;
    /**
     * Sort order sent with every ranking request and with initDataListAdapters; it starts at 2 and
     * is replaced by refreshRank.
     */
    private int sortType = 2;

    private void initRecyclerView() {
        mRecyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in a pool that belongs to this list alone.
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
        // Types 1 to 4 each set their own title text; any other value sets no title text here,
        // only the bold style below.
        if (type == 1){
            centerTextView.setText("销量");
        } else if (type == 2){
            centerTextView.setText("销售额");
        } else if (type == 3){
            centerTextView.setText("访问量");
        } else if (type == 4){
            centerTextView.setText("收藏量");
        }
        centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        setRefreshLayout(mRefreshLayout);

        // Read before the listeners are attached, so every loadData call sees the stored employee
        // type.
        selectedType = UserUtils.getUserSelectedEmployeeType();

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

        // A reload from the load service's error or empty screen restarts as a refresh.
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
        // Changing the sort reloads as a refresh with the loading state shown, so the new order
        // replaces the list.
        mPage = 1;
        this.sortType = sortType;
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Both branches pass the same isRefresh, type and sortType; only the presenter call
        // differs.
        if (selectedType == 1 || selectedType == 2){
            getPresenter().getServerTypeRank(isRefresh, type, sortType);
        } else {
            getPresenter().getProjectRank(isRefresh, type, sortType);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // A refresh shows state 1, and a load-more shows state 2.
        if (isRefresh){
            showLoadWithConvertor(1);
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        // A failed refresh ends the pull and switches the page to state 3. A failed load-more ends
        // the footer and only toasts the message, so the rows already shown stay on screen.
        if (isRefresh){
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            ToastUtils.showShort(errorMsg);
        }
    }

    @NonNull
    @Override
    public AnalysisRankContract.Presenter createPresenter() {
        return new AnalysisRankContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<ServerTypeRankEntity.RecordsBean>> serverBeanCommonModel) {
        // Any record selects state 4; an empty response selects state 2.
        if (serverBeanCommonModel.getRecords().size() > 0){
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh){
            mRefreshLayout.finishRefresh();
            // Sets no-more-data once the current page reaches the page count. For example, current
            // 3 of 3 pages disables load-more, while current 2 of 3 keeps it on.
            mRefreshLayout.setNoMoreData(serverBeanCommonModel.getCurrent() < serverBeanCommonModel.getPages() ? false : true);
        } else {
            // Ends load-more with no delay, as a success, using the same no-more-data rule as a
            // refresh.
            mRefreshLayout.finishLoadMore(0, true, serverBeanCommonModel.getCurrent() >= serverBeanCommonModel.getPages());
        }
        // Adapters are built only from this response's records, so the list shows that page alone.
        // clear drops the previous adapters before the new set is installed and redrawn.
        mAdapters = getPresenter().initDataListAdapters(type, serverBeanCommonModel.getRecords(), sortType);
        mDelegateAdapter.clear();
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }


}
