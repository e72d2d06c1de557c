/*
 * Shows a member's card deduction records as a list that pages by load-more, filtered by three
 * radio buttons, with each button labelled with its record count. initView reads memberId from the
 * arguments, turns off pull-to-refresh, and wires load-more and the reload view. obtainData asks
 * the presenter for the first page and the counts. The presenter answers through showContent,
 * showCount and showError. mState is written by the radio listener, sent by loadData, and passed
 * back to the presenter when showContent builds the adapter, so it must be set before each load.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CardDeductionRecordContract;
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordCount;
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordEntity;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class CardDeductionRecordFragment extends BaseTopFragment<CardDeductionRecordContract.View, CardDeductionRecordContract.Presenter>
        implements CardDeductionRecordContract.View {

    /**
     * These view fields are filled by CardDeductionRecordFragment_ViewBinding after the layout is
     * inflated, and are null again after unbind.
     */
    @BindView(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @BindView(R.id.rb_completed)
    RadioButton rbCompleted;
    @BindView(R.id.rb_canceled)
    RadioButton rbCanceled;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DelegateAdapter mDelegateAdapter;
    private String memberId;
    /**
     * Filter code sent with every data request: 0, 1 or 30, set by the checked radio button; it
     * starts at 0 before any button is checked.
     */
    private int mState;

    /**
     * Must run after the views are bound, since showContent fills mDelegateAdapter; the shared
     * pool keeps up to 40 recycled views of view type 0.
     */
    private void initRv() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    /**
     * memberId goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment; initView reads it back.
     */
    public static CardDeductionRecordFragment newInstance(String memberId) {
        CardDeductionRecordFragment fragment = new CardDeductionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets mState before loadData(true), so the first-page request carries
                // the newly checked filter; ids other than the three buttons are ignored.
                switch (checkedId) {
                    case R.id.rb_wait_pay:
                        mState = 0;
                        showLoading(true);
                        loadData(true);
                        break;
                    case R.id.rb_completed:
                        mState = 1;
                        showLoading(true);
                        loadData(true);
                        break;
                    case R.id.rb_canceled:
                        mState = 30;
                        showLoading(true);
                        loadData(true);
                        break;
                }
            }
        });
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getString("memberId");
        }
        // Pull-to-refresh is off, so first pages come only from obtainData, a radio switch or
        // reload; the layout drives only the load-more requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Reload from the status view calls obtainData, so both the list and the three counts are
        // fetched again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();
        return false;
    }

    @Override
    public void loadData(boolean refresh) {
        // refresh true asks for the first page and false for the next page, always with the
        // current memberId and mState.
        getPresenter().getData(refresh, memberId, mState);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
        // Counts are requested only here, so a radio switch reloads the list but leaves the labels
        // unchanged.
        getPresenter().getCount(memberId);
    }

    @Override
    public void showCount(CardDeductionRecordCount cardDeductionRecordCount) {
        // A null count object leaves all three labels at zero, e.g. "(0)" on each button.
        int waitPay = 0;
        int completed = 0;
        int canceled = 0;
        if (cardDeductionRecordCount != null) {
            waitPay = cardDeductionRecordCount.getWaitPay();
            completed = cardDeductionRecordCount.getPayed();
            canceled = cardDeductionRecordCount.getClose();
        }
        rbWaitPay.setText("待付款(" + waitPay + ")");
        rbCompleted.setText("已完成(" + completed + ")");
        rbCanceled.setText("已取消(" + canceled + ")");
    }

    @Override
    public void showError(boolean isRefresh, int errCode, String errMsg) {
        // A failed first page stops the refresh and switches the status view to state 3; a failed
        // load-more only closes the footer and keeps the list on screen. Either way the message is
        // shown as a toast.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(errMsg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // isRefresh is ignored, so load-more also switches the status view to state 1.
        showLoadWithConvertor(1);
    }

    @Override
    public CardDeductionRecordContract.Presenter createPresenter() {
        return new CardDeductionRecordContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_deduction_record;
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<CardDeductionRecordEntity>> model) {
        // getRecords() must not be null. Status 4 is shown when there are records and status 2
        // when the page is empty.
        if (model.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            //最后一页不刷新
            refreshLayout.finishLoadMore(0, true, model.getCurrent() >= model.getPages());
        }
        // The old sub-adapters are dropped and one adapter is built from this model's records, so
        // the list shows exactly the records in this model.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(mState, model.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }
}
