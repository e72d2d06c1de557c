/*
 * Lists the user's own coupons with search and paging, using the same load flow as
 * CloudCouponFragment but without a filter. loadData asks the presenter for a page, and
 * showContent or showError update the spinners, load state and list. It also handles two coupon
 * actions. deleteCoupon stores the code and opens a confirm dialog built in initEvent; confirming
 * sends that stored code to the presenter. finishCoupon opens RefusedFragment and sends the text
 * it returns, along with the code, to the presenter.
 */
package com.rennofen.mall.mrb.ui.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.coupon.MyCouponContract;
import com.rennofen.mall.mrb.entity.coupon.CouponInfoEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.rennofen.mall.mrb.utils.SelectDialog;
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
 * Desc 我的优惠券
 */
public class MyCouponFragment extends BaseTopFragment<MyCouponContract.View, MyCouponContract.Presenter> implements MyCouponContract.View {


    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Top-level list adapter; showContent replaces its child adapters on each response.
     */
    private DelegateAdapter mAdapter;
    /**
     * Built once in initEvent and reused for every delete request.
     */
    private SelectDialog mDeleteConfirmDialog;
    /**
     * 1-based page of the latest request. It is reset or advanced by loadData and stepped back by
     * showError when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Code of the coupon awaiting confirmation. A later deleteCoupon call overwrites it, so only
     * one pending deletion is tracked.
     */
    private String mCouponCode;

    /**
     * Same setup as in CloudCouponFragment: a layout manager, a private pool keeping up to 40
     * type-0 views, and one adapter.
     */
    private void initRecyclerView() {
        //设置背景色
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_gray));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager); //布局管理器
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    public static MyCouponFragment newInstance() {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text decides whether the clear icon shows. Each change starts a page-1
                // load.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mIvDel.setVisibility(View.GONE);
                } else {
                    mIvDel.setVisibility(View.VISIBLE);
                }
                showLoading(true);
                loadData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mDeleteConfirmDialog = new SelectDialog(getActivity());
        mDeleteConfirmDialog.setLeftRightText();
        mDeleteConfirmDialog.setContentText("您确定删除该优惠券吗？");
        // The right button confirms and deletes using mCouponCode as it is at click time. The left
        // button runs no code of its own.
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                getPresenter().deleteCoupon(mCouponCode);
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setRefreshLayout(mRefreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showLoading(true);
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No showLoading here, so existing rows stay visible while the next page loads.
                loadData(false);
            }
        });
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the load-state view reloads page 1 without showing loading first.
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRecyclerView();
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_manage_view;
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        getPresenter().getMyCouponList(isRefresh, mPage, mEtInput.getText().toString().trim());
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @OnClick({R.id.iv_del, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Clearing fires onTextChanged, which already reloads, so two page-1 requests are
                // sent.
                mEtInput.getText().clear();
                showLoading(true);
                loadData(true);
                break;
            case R.id.tv_search:
                showLoading(true);
                loadData(true);
                break;
        }
    }

    /**
     * Shares its tag with CloudCouponFragment, so one post reloads every registered listener. The
     * message is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_COUPON_MANAGE_REFRESH")
    })
    public void onCouponRefresh(String message) {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Every resume refetches page 1.
        super.onResume();
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            mPage -= 1;
            showToast(msg);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Always load state 1, whatever isRefresh is.
        showLoadWithConvertor(1);
    }

    @Override
    public MyCouponContract.Presenter createPresenter() {
        return new MyCouponContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<CouponInfoEntity>> mData) {
        // Non-empty records give load state 4, and an empty result gives 2.
        if (mData.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // For example, current 2 of 5 keeps load-more on, while current 5 of 5 turns it off.
        if (mData.getCurrent() >= mData.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        // The list is rebuilt from this response's records alone.
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initCouponListAdapter(mData.getRecords()));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteCoupon(String couponCode) {
        this.mCouponCode = couponCode;
        if (mDeleteConfirmDialog != null) mDeleteConfirmDialog.showDialog();
    }

    @Override
    public void finishCoupon(final String couponCode) {
        RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
            @Override
            public void showServices(String content) {
                getPresenter().finishCoupon(couponCode, content);
            }
        }, -1).show(getFragmentManager());

    }

}
