/*
 * Lists flash-sale records in a pull-to-refresh RecyclerView, filtered by the trimmed search text
 * and by a status chosen from five tabs. Pull-down, pull-up, reload, tab changes, search edits and
 * a bus event all end in loadData, which sends the keyword and mQueryState to the presenter.
 * Results come back through showContent or showError. changeStateViewSelect updates mQueryState
 * and the highlighted tab together. Bus events reload only when All is active or their status
 * matches the active tab.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.SecKillStorePublishContract;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.blankj.utilcode.util.ClickUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * <p>描述：秒杀管理: 门店秒杀</p>
 */
public class SecKillStorePublishFragment extends BaseTopFragment<SecKillStorePublishContract.View, SecKillStorePublishContract.Presenter> implements SecKillStorePublishContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_in_activity)
    TextView tvInActivity;
    @BindView(R.id.tv_not_start)
    TextView tvNotStart;
    @BindView(R.id.tv_has_finished)
    TextView tvHasFinished;
    @BindView(R.id.tv_has_canceled)
    TextView tvHasCanceled;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClear;

    private DelegateAdapter mDelegateAdapter;
    /**
     * Status sent with each request. It starts at -1, the value bound to the All tab, so All
     * counts as already selected and tapping it first does not reload.
     */
    private int mQueryState = -1;
    /**
     * The five tab views; changeStateViewSelect restyles every one of them on each change.
     */
    private TextView[] mStateTextviews;


    @NonNull
    @Override
    public SecKillStorePublishContract.Presenter createPresenter() {
        return new SecKillStorePublishContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sec_kill_store_publish;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {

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
        // Shows the loading state before asking for the first page, the same steps as obtainData.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();
        // Built after the views are bound, so the array holds the bound tab views.
        mStateTextviews = new TextView[]{tvAll, tvInActivity, tvNotStart, tvHasFinished, tvHasCanceled};

        return false;
    }

    /**
     * Vlayout list setup: a virtual layout manager, a private pool keeping up to 40 recycled views
     * of type 0, and a DelegateAdapter that showContent refills.
     */
    private void initRv() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void loadData(boolean isReFresh) {
        String keyword = etSearch.getText().toString().trim();
        getPresenter().getSecKillList(isReFresh, keyword, mQueryState);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @OnClick({R.id.tv_all, R.id.tv_in_activity, R.id.tv_not_start, R.id.tv_has_finished, R.id.tv_has_canceled, R.id.iv_clear})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all:
                changeStateViewSelect(tvAll, -1);
                break;
            case R.id.tv_in_activity:
                changeStateViewSelect(tvInActivity, 5);
                break;
            case R.id.tv_not_start:
                changeStateViewSelect(tvNotStart, 4);
                break;
            case R.id.tv_has_finished:
                changeStateViewSelect(tvHasFinished, 6);
                break;
            case R.id.tv_has_canceled:
                changeStateViewSelect(tvHasCanceled, 7);
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void showContent(boolean isReFresh, BaseModel2<List<SecKillInfoEntity>> baseModel2) {
        // Chooses the load state from this response alone: 4 when records exist, 2 when the page
        // is empty.
        if (baseModel2.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        // No-more-data is current >= pages; e.g. current 3 with pages 3 stops load-more. Load-more
        // finishes at once, marked as a success, with that flag.
        if (isReFresh) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(baseModel2.getCurrent() >= baseModel2.getPages());
        } else {
            refreshLayout.finishLoadMore(0, true, baseModel2.getCurrent() >= baseModel2.getPages());
        }

        // The list is replaced by a new sub-adapter built from this response's records.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(baseModel2.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }

    private void changeStateViewSelect(TextView stateTextView, int state) {

        if (state == mQueryState) {
            return;
        }
        // Matching by id gives exactly one tab shape_fe8100_15 with color_ffffff text; every other
        // tab gets shape_white_15 with color_666666.
        for (TextView temp : mStateTextviews) {
            if (temp.getId() == stateTextView.getId()) {
                temp.setBackgroundResource(R.drawable.shape_fe8100_15);
                temp.setTextColor(getContextActivity().getResources().getColor(R.color.color_ffffff));
            } else {
                temp.setBackgroundResource(R.drawable.shape_white_15);
                temp.setTextColor(getContextActivity().getResources().getColor(R.color.color_666666));
            }
        }
        // Must be set before loadData, which reads the field to build the request.
        mQueryState = state;
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showLoading(boolean isReFresh) {
        // Ignores isReFresh; both kinds of load show the same state.
        showLoadWithConvertor(1);
    }

    @Override
    protected void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads the first page with the new keyword under the current tab.
                // The clear icon shows only while the trimmed text is non-empty.
                String keyword = etSearch.getText().toString().trim();
                loadData(true);
                if (!TextUtils.isEmpty(keyword)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        // Only a failed refresh changes the load state. A failed load-more stops the footer and
        // shows the message.
        if (isRefresh) {
            showLoadWithConvertor(3);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_REFRESH_COMPANY_SEC_KILL")})
    public void refreshView(String status) {
        if (mQueryState == -1 || mQueryState == Integer.parseInt(status)) {
            loadData(true);
        }
    }
}
