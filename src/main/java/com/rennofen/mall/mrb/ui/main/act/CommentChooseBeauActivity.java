/*
 * Shows a paged list of beauticians that can be searched, where the user picks one to review.
 * loadData sends the refresh flag and trimmed search text to the presenter, which answers through
 * showContent or showError. Pull to refresh, the load service's reload and each edit of the search
 * box all reload from the first page. Choosing a beautician returns the entity in the "data" extra
 * with result code 1 and closes the screen.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CommentChooseBeauContract;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * <p>
 * 发布评论 选择被评价美容师
 * </p>
 */

public class CommentChooseBeauActivity extends BaseTopActivity<CommentChooseBeauContract.View, CommentChooseBeauContract.Presenter> implements CommentChooseBeauContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DelegateAdapter mDelegateAdapter;

    /**
     * Sets up a VirtualLayoutManager with a DelegateAdapter, so rows come from the sub-adapter
     * that the presenter builds. The shared pool keeps up to 40 recycled views of view type 0.
     */
    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    /**
     * Puts the chosen entity under "data" with result code 1, then finishes with the backward
     * slide animation.
     */
    @Override
    public void choosed(StoreBeauPageQueryEntity model) {
        Intent intent = new Intent();
        intent.putExtra("data", model);
        setResult(1, intent);
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }

    @Override
    protected void initEvent() {
        // onTextChanged fires once per edit with no delay, so each keystroke shows loading and
        // starts a new first-page request with the current text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showLoading(true);
                loadData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(refreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // The load service's reload action shows loading and fetches the first page again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRecyclerView();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Trims the query, so "  Li " is searched as "Li" and a box of spaces searches with "".
        getPresenter().getData(isRefresh, etSearch.getText().toString().trim());
    }

    /**
     * Starts the first page load with the full loading state.
     */
    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    /**
     * A failed refresh switches the load service to state 3; a failed page load only stops the
     * footer spinner and keeps the list. Both show the message as a toast.
     */
    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    /**
     * Only refreshes change the load service state, so loading more pages keeps the current list
     * visible.
     */
    @Override
    public void showLoading(boolean isRefresh) {
        if (isRefresh) {
            showLoadWithConvertor(1);
        }
    }

    @NonNull
    @Override
    public CommentChooseBeauContract.Presenter createPresenter() {
        return new CommentChooseBeauContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<StoreBeauPageQueryEntity>> baseModel2) {
        // The state depends only on this response's records: 4 when there are any and 2 when there
        // are none, which also holds for a later page.
        if (baseModel2.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            // Marks no more data once the current page reaches the page count, for example current
            // 3 with 3 pages.
            refreshLayout.finishLoadMore(0, true, baseModel2.getCurrent() >= baseModel2.getPages());
        }

        // The delegate adapter is emptied and given one new sub-adapter built from this response's
        // records each time.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(baseModel2.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_choose_beau;
    }
}
