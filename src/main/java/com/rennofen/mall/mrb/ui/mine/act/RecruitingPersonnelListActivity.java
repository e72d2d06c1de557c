/*
 * Shows the people who applied to one recruiting post, chosen by the routed id field.
 * Pull-to-refresh and load-more are both switched off, so data loads once from obtainData and
 * again only when the load-state page's reload is tapped. The presenter's recruitRecord answers
 * through showContent or showError, and each success rebuilds the list's sub-adapters from the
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.RecruitingPersonnelListContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/recruitingpersonnel")
public class RecruitingPersonnelListActivity extends BaseTopActivity<RecruitingPersonnelListContract.View, RecruitingPersonnelListContract.Presenter> implements RecruitingPersonnelListContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Expected to be filled from the route parameters; if it is not set it stays 0, and 0 is what
     * gets requested.
     */
    @Autowired
    public int id;//招聘信息id

    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(refreshLayout);
        // The RecyclerView is set up before the load service wraps the refresh layout around it.
        initRecyclerView();
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload shows the loading state and asks for the same id again.
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter(), new LoadingViewCallback(), new EmptyViewCallback(), new ErrorViewCallback());
        // With both gestures disabled, no refresh or load-more callback ever fires, so showContent
        // and showError do not need to finish either one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);


    }

    private void initAdapter() {
        // The whole adapter list comes from the presenter and replaces the previous one, followed
        // by a full notify.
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
        // The refresh flag is ignored: every load fetches the complete record list for this id,
        // with no paging.
        getPresenter().recruitRecord(id);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int code, String message) {
            // Errors always switch to the error state, whichever mode made the request.
            showLoadWithConvertor(3);
            showToast(message);

    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public RecruitingPersonnelListContract.Presenter createPresenter() {
        return new RecruitingPersonnelListContract.Presenter();
    }


    @Override
    public void showContent(boolean isRefresh, List<ArtisansListEntity> data) {
        // A null list and an empty list both get the same state code; the adapters are rebuilt in
        // either case.
        if (data == null || data.size() == 0) {
            showLoadWithConvertor(2);
        } else {
            showLoadWithConvertor(4);
        }

        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruitingpersonnellist;
    }
}
