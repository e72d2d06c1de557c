/*
 * Shows a paged list of balance withdrawal records that the user can filter by search text and by
 * a popup that picks a balance type and a date range. Pull to refresh, load more, the Enter key,
 * every text change, the reload action of the load-state view and a popup result all end in
 * loadData. loadData sends the current search text, balanceType, startDay and endDay to the
 * presenter. The presenter answers through showContent or showError. showContent sets the load
 * state, ends the refresh or load-more gesture, decides whether more pages may load, and installs
 * new sub-adapters into the DelegateAdapter that initRecyclerView created, so that setup must come
 * first.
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
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.WithdrawalBalanceContract;
import com.rennofen.mall.mrb.entity.mine.witdrawalBalanceEntity;
import com.rennofen.mall.mrb.ui.mine.BalanceListPopupview;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.blankj.utilcode.util.KeyboardUtils;
import com.kingja.loadsir.callback.Callback;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 余额提现页面
 */
public class WithdrawalBalanceFragment extends BaseTopFragment<WithdrawalBalanceContract.View, WithdrawalBalanceContract.Presenter> implements WithdrawalBalanceContract.View, ViewStub.OnInflateListener {
    /**
     * 品牌页面 ViewStub 占位
     */
    @BindView(R.id.store_brand_view)
    ViewStub mViewStubBrand;
    /**
     * 品牌页面 View
     */
    private View mViewStubBrandView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.rd_brand)
    RadioButton rd_brand;
    @BindView(R.id.rd_balance)
    RadioButton rd_balance;

    @BindView(R.id.store_sliding_menu)
    SlidingLayer mSlidingLayer;

    /**
     * Built once in initRecyclerView and kept for the fragment's life; only its list of
     * sub-adapters changes between results.
     */
    DelegateAdapter delegateAdapter;

    /**
     * Holds the sub-adapters the presenter built for the latest result; each result replaces the
     * whole list in the DelegateAdapter.
     */
    List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Filter state written only by the popup's result callback; it starts as type 0 with empty
     * dates and is sent with every request.
     */
    private int balanceType = 0;
    private String startDay = "", endDay = "";


    /**
     * The presenter turns the records into sub-adapters, and the full list is then redrawn.
     * Whether earlier pages survive a load-more depends on what the presenter returns here.
     */
    private void initAdapter(List<witdrawalBalanceEntity> commonTitleBeans) {
        mAdapters = getPresenter().initModuleAdapter(commonTitleBeans);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        // An explicit pool lets view type 0 keep up to 40 recycled views instead of the default
        // five, which cuts view creation while scrolling long lists.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Keeps the inflated brand view and starts it hidden; the sliding-layer listener hides it
     * again on close.
     */
    private void initStubBrand(View inflatedView) {
        mViewStubBrandView = inflatedView;
        mViewStubBrandView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawalbalance;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // The refresh layout is handed to the base class before its listeners are set. A pull
        // refresh reloads with isRefresh true and a load more with false, which tells the
        // presenter which page to request.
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

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled here; a null event or any other key returns
                // false so the editor's default action still runs.
                if (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode()) {
                    return false;
                }
                // The Enter key-down is consumed without loading, so each Enter press triggers
                // exactly one search, on key up.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                KeyboardUtils.hideSoftInput(etSearch);
                loadData(true);
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every single text change starts a refresh with the new text, so typing five
                // characters sends five requests.
                loadData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint label gives way to the edit field, which gets focus and the soft
                // keyboard.
                tvSearch.setVisibility(View.GONE);
                etSearch.requestFocus();
                etSearch.requestLayout();
                KeyboardUtils.showSoftInput(etSearch);
            }
        });
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload from the load-state view shows the loading state first and then
                // restarts from the first page.
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());


        rd_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first click and reused afterwards, so the filter
                // values it receives are the ones current at that first click. Each later click
                // only toggles it.
                if (balanceListPopupview == null) {
                    balanceListPopupview = BalanceListPopupview.newInstance(balanceType, startDay, endDay, v, new BalanceListPopupview.DataListener() {
                        @Override
                        public void onResult(int type, String start, String end) {
                            // A popup result overwrites all three filter fields before the
                            // refresh, so loadData sends the new combination.
                            balanceType = type;
                            startDay = start;
                            endDay = end;
                            loadData(true);
                        }
                    }, new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // The radio button's checked state follows the popup: checked while
                            // shown, cleared on dismiss.
                            rd_balance.setChecked(false);
                        }

                        @Override
                        public void onShow() {
                            super.onShow();
                            rd_balance.setChecked(true);
                        }
                    });
                }
                balanceListPopupview.toggle();

            }
        });

        return false;
    }

    /**
     * Pins the sliding layer to the top with no shadow, and attaches the listener that hides the
     * brand view when the layer closes.
     */
    private void initSlidingLayer() {
        if (mSlidingLayer != null) {
            mSlidingLayer.setStickTo(SlidingLayer.STICK_TO_TOP);
            mSlidingLayer.setShadowSize(0);
            mSlidingLayer.setShadowDrawable(null);
            mSlidingLayer.setOnInteractListener(new InteractListener());
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        // The search text is trimmed, so " abc " and "abc" send the same keyword.
        getPresenter().getWithdrawalBalance(isRefresh, etSearch.getText().toString().trim(), balanceType, startDay, endDay);
    }

    @Override
    public void obtainData() {
        // The first load shows the loading state and then requests the first page.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        // A failed refresh ends the refresh gesture and switches the page to load state 3. A
        // failed load-more keeps the list on screen, ends the load-more gesture and only shows the
        // message as a toast.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
            showToast(errorMsg);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // isRefresh is ignored; both cases show load state 1.
        showLoadWithConvertor(1);
    }

    @Override
    public WithdrawalBalanceContract.Presenter createPresenter() {
        return new WithdrawalBalanceContract.Presenter();
    }

    /**
     * 显示数据展示页面
     *
     * @param isRefresh 是否为刷新
     * @param witdrawalBalanceEntityBaseModel 显示数据
     */
    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<witdrawalBalanceEntity>> witdrawalBalanceEntityBaseModel) {
        // A missing result or an empty record list selects load state 2; any records select state
        // 4.
        if(witdrawalBalanceEntityBaseModel == null || witdrawalBalanceEntityBaseModel.getRecords().size() == 0){
            showLoadWithConvertor(2);
        }else{
            showLoadWithConvertor(4);
        }

        if(isRefresh){
            refreshLayout.finishRefresh();

        }else{
            refreshLayout.finishLoadMore();
        }
        // Load more stays enabled only while the current page is below the page count: current 2
        // of 3 enables it, while current 3 of 3 disables it.
        if (witdrawalBalanceEntityBaseModel.getCurrent() >= witdrawalBalanceEntityBaseModel.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        initAdapter(witdrawalBalanceEntityBaseModel.getRecords());
    }

    /**
     * 品牌页面滑动事件监听
     */
    private class InteractListener implements SlidingLayer.OnInteractListener {

        @Override
        public void onOpen() {

        }

        @Override
        public void onShowPreview() {

        }

        @Override
        public void onOpened() {

        }

        @Override
        public void onPreviewShowed() {

        }

        @Override
        public void onClosed() {
            // Once the sliding layer has fully closed, the brand view is hidden. The other
            // callbacks do nothing.
            mViewStubBrandView.setVisibility(View.GONE);
        }

        @Override
        public void onClose() {

        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
    }

    /**
     * Created lazily by the first click on rd_balance and reused after that.
     */
    BalanceListPopupview balanceListPopupview;
}
