/*
 * Shows a searchable, paged list of pending-settlement balance entries. Pull-to-refresh calls
 * loadData(true), load-more calls loadData(false), and both pass the trimmed search text to the
 * presenter's getWaitingBalance. Results come back through showContent or showError, which end the
 * refresh or load-more animation, switch the load-state display by numeric convertor code, and
 * rebuild the list adapters. initView must call initRecyclerView before any response arrives,
 * because initAdapter uses delegateAdapter.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.WaitingBalanceContract;
import com.rennofen.mall.mrb.entity.mine.BalanceDetailsEntity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的页面-余额明细-待结算余额
 */

public class WaitingBalanceFragment extends BaseTopFragment<WaitingBalanceContract.View, WaitingBalanceContract.Presenter> implements WaitingBalanceContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Created in initRecyclerView and null before it; initAdapter depends on it.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Replaced as a whole on every successful response rather than appended to.
     */
    List<DelegateAdapter.Adapter> mAdapters;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waitingbalance;
    }

    /**
     * setAdapters swaps out all previous sub-adapters for the ones the presenter builds from
     * mList, so the rows shown are exactly what the presenter returns for this response.
     */
    private void initAdapter(List<BalanceDetailsEntity> mList) {
        mAdapters = getPresenter().initModuleAdapter(mList);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only item view type 0 gets a recycle cap of 40; every other type keeps the pool's
        // default cap.
        viewPool.setMaxRecycledViews(0, 40);
        // The true flag tells vlayout that the sub-adapters share consistent item view types, so
        // views can be recycled across them.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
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

        initRecyclerView();
        // Soft-keyboard action buttons arrive with a null event and return false (unhandled); a
        // hardware Enter is consumed on both down and up, but only the up triggers a reload, so
        // one press loads once.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            KeyboardUtils.hideSoftInput(etSearch);
                            loadData(true);
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke reloads from the first page; typing "abc" sends three requests,
                // each with the text so far.
                loadData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label hides to reveal the edit box and opens the keyboard; nothing here
                // makes it visible again.
                tvSearch.setVisibility(View.GONE);
                etSearch.requestFocus();
                etSearch.requestLayout();
                KeyboardUtils.showSoftInput(etSearch);
            }
        });

        // The load service overlays refreshLayout; its retry action shows the loading state and
        // then refreshes from the first page.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        return false;
    }

    @Override
    public WaitingBalanceContract.Presenter createPresenter() {
        return new WaitingBalanceContract.Presenter();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Surrounding whitespace is trimmed, so "  ab " searches "ab" and all-blank input sends an
        // empty string.
        getPresenter().getWaitingBalance(isRefresh, etSearch.getText().toString().trim());
    }

    @Override
    public void obtainData() {
        // The first load shows the full-screen loading state before the refresh request.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int status, String error) {
        // A failed refresh switches to state 3 over the list; a failed load-more keeps the current
        // list and only shows the error as a toast.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
            showToast(error);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // isRefresh is ignored, so both refresh and load-more show state 1.
        showLoadWithConvertor(1);
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<BalanceDetailsEntity>> mList) {
        // A null or empty result selects state 2, otherwise state 4; this runs before the null
        // check below.
        if (mList == null || mList.getRecords().size() == 0) {
            showLoadWithConvertor(2);
        } else {
            showLoadWithConvertor(4);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // With a null result, the animation is ended and the state switched, but adapters and the
        // load-more setting are left as they were.
        if (mList == null) {
            return;
        }
        // With current 3 of 3 pages, load-more turns off; with current 2 of 3, it stays on;
        // current 1 with 0 pages also turns it off.
        if (mList.getCurrent() >= mList.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        initAdapter(mList.getRecords());
    }
}
