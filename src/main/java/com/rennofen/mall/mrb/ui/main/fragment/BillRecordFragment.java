/*
 * Lists one member's bill orders for the status picked in a radio group, and shows the count for
 * each status in the button labels. Requests go through the presenter: getData, called with a
 * refresh flag, memberId and mState, fills the list via showContent. getCount fills the labels via
 * showCount, and failures come back to showError. Only load-more is enabled on the refresh layout,
 * and the load service around it switches state by numeric codes. obtainData, which is also the
 * reload action, fetches both the list and the counts, while a status change refetches only the
 * list.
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
import com.rennofen.mall.mrb.contract.main.BillRecordContract;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordCount;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class BillRecordFragment extends BaseTopFragment<BillRecordContract.View, BillRecordContract.Presenter> implements BillRecordContract.View {


    @BindView(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @BindView(R.id.rb_paid)
    RadioButton rbPaid;
    @BindView(R.id.rb_canceled)
    RadioButton rbCanceled;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the arguments in initView and sent with every list and count request.
     */
    private String memberId;

    private DelegateAdapter mDelegateAdapter;
    /**
     * Starts at 0, the value the wait-pay button sets. The paid and canceled buttons set 1 and 30.
     */
    private int mState;

    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    public static BillRecordFragment newInstance(String memberId) {
        BillRecordFragment billRecordFragment = new BillRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        billRecordFragment.setArguments(bundle);
        return billRecordFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_record;
    }

    @Override
    protected void initEvent() {
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each status change shows the loading state and reloads through the refresh path
                // with the new mState. The counts are not refetched here.
                switch (checkedId) {
                    case R.id.rb_wait_pay:
                        mState = 0;
                        showLoading(true);
                        loadData(true);
                        break;
                    case R.id.rb_paid:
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            memberId = arguments.getString("memberId");
        }

        // Pull-to-refresh is off, so load-more is the only gesture, and it calls loadData with
        // false.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });


        // The reload action of the load service refetches both the list and the counts.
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
    public void loadData(boolean b) {
        getPresenter().getData(b, memberId, mState);
    }

    @Override
    public void obtainData() {
        showLoading(true);

        loadData(true);
        getPresenter().getCount(memberId);
    }

    @Override
    public void showCount(CardDeductionRecordCount cardDeductionRecordCount) {
        // Counts default to 0, so each label still shows a number when the response is null.
        int waitCount = 0;
        int paidCount = 0;
        int cancledCount = 0;

        if (cardDeductionRecordCount != null) {
            waitCount = cardDeductionRecordCount.getWaitPay();
            paidCount = cardDeductionRecordCount.getPayed();
            cancledCount = cardDeductionRecordCount.getClose();
        }

        rbWaitPay.setText("待付款(" + waitCount + ")");
        rbPaid.setText("已付款(" + paidCount + ")");
        rbCanceled.setText("已取消(" + cancledCount + ")");
    }

    @Override
    public void showError(boolean b, int code, String s) {
        // On a refresh failure the refresh is finished and the load service switches to code 3. A
        // load-more failure only ends the load-more, so the shown list stays. Both cases show the
        // message as a toast.
        if (b) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }

        showToast(s);
    }

    @Override
    public void showLoading(boolean b) {
        // The flag is ignored, and loading always uses code 1.
        showLoadWithConvertor(1);
    }


    @Override
    public BillRecordContract.Presenter createPresenter() {
        return new BillRecordContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<OrderPageInfoEntity>> baseModel) {
        // Code 4 when the response has records, 2 when it has none.
        if (baseModel.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            // Ends load-more at once as successful, and marks no more data when current has
            // reached pages, for example current 3 of 3 pages.
            refreshLayout.finishLoadMore(0, true, baseModel.getCurrent() >= baseModel.getPages());
        }

        // The list is rebuilt each time: all sub-adapters are removed, and one is added that the
        // presenter builds for mState from this response's records.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(mState, baseModel.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }

}
