/*
 * Shows a company's order list with a side drawer that filters it by order status and by store.
 * Every reload goes through loadData, which reads the search text, the selected status codes and
 * the selected stores' codes and asks the presenter for a page; the presenter answers through
 * showContent or showError. The store list is loaded once and feeds two tag views: a short one
 * inside the drawer and a full-screen one inflated on demand. Selections in the full view go into
 * a draft list that is copied back only when applied, and the list reloads only on confirm, search
 * edits, pull-to-refresh or a bus event.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CompanyOrderContract;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/companyOrder")
public class CompanyOrderActivity extends BaseTopActivity<CompanyOrderContract.View, CompanyOrderContract.Presenter> implements CompanyOrderContract.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_had_pay)
    TextView tvHadPay;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_select_state)
    TextView tvSelectState;
    @BindView(R.id.flowlayout_store)
    TagFlowLayout flowlayoutStore;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.tv_select_store)
    TextView tvSelectStore;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.layout_filter)
    NestedScrollView layoutFilter;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shared pool for the order rows, passed to the presenter with each page so the rows it builds
     * can reuse views.
     */
    private RecyclerView.RecycledViewPool mViewPool;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Status codes currently picked in the drawer; the same list object is handed to the presenter
     * on every load.
     */
    private List<Integer> mSelectedState;
    /**
     * Stores applied to the filter; the short tag list and the full store view both paint from it.
     */
    private List<StoreEntity> mSelectedStoreList;
    /**
     * Inflated from the ViewStub on first use and null until then.
     */
    private View mFilterAllStoreView;
    /**
     * Full store list from the presenter; null means it has not loaded yet, which the filter
     * button checks.
     */
    private List<StoreEntity> mStoreList;
    private TagAdapter mStoreTagAdapter;
    private TagAdapter mAllStoreTagAdapter;
    /**
     * Draft store selection for the full store view, copied back into mSelectedStoreList only when
     * the user applies it.
     */
    private List<StoreEntity> mTempSelectedStoreList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_order;
    }

    @Override
    protected void initEvent() {
        // Each edit of the search box triggers a fresh first-page load, so typing a word sends one
        // request per keystroke.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("************afterTextChanged");
                loadData(true);
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Pull-to-refresh asks for the first page again, and loading more asks for the next one.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        setLoadService(refreshLayout, this::onReload, MrbApplication.getInstance().getLoadConverter());
        initRv();
        // These lists must exist before the first loadData or a tag click, since both read them
        // without null checks.
        mSelectedStoreList = new ArrayList<>();
        mSelectedState = new ArrayList<>();
        // Locked closed so a swipe cannot open the drawer; it opens only through openDrawer from
        // the filter button or from showStoreList.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Collects store codes in selection order; the "more" placeholder never reaches
        // mSelectedStoreList because clicking it opens the full view, so its empty code is never
        // sent.
        String searchContent = etSearch.getText().toString().trim();
        List<String> storeIds = new ArrayList<>();
        for (StoreEntity entity : mSelectedStoreList) {
            storeIds.add(entity.getStoreCode());
        }
        getPresenter().getOrderList(isRefresh, searchContent, mSelectedState, storeIds);
    }

    @Override
    public void obtainData() {
        // The store list is fetched without opening the drawer; the filter button asks again with
        // true if it is still null when tapped.
        showLoading(true);
        loadData(true);
        getPresenter().getStoreList(false);
    }

    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        mViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(mViewPool);
        // Keeps up to 40 recycled rows of view type 0 in the pool.
        mViewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void onBackPressed() {
        // An open filter drawer takes the back press, so the first back closes it and only a
        // second one leaves the screen.
        if (drawerLayout != null && drawerLayout.isDrawerVisible(rlFilter)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    @OnClick({R.id.tv_wait_pay, R.id.tv_had_pay, R.id.tv_complete, R.id.tv_cancel, R.id.tv_filter, R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wait_pay: //改变状态 待付款：0 已付款：1 交易完成：10 交易取消：30
                changeOrderStateSelect(0, tvWaitPay);
                break;
            case R.id.tv_had_pay:
                changeOrderStateSelect(1, tvHadPay);
                break;
            case R.id.tv_complete:
                changeOrderStateSelect(10, tvComplete);
                break;
            case R.id.tv_cancel:
                changeOrderStateSelect(30, tvCancel);
                break;
            case R.id.tv_filter:
                // On the first tap the store list may still be missing, so it is requested with
                // showDrawer true and showStoreList opens the drawer once it arrives.
                if (mStoreList == null) {
                    getPresenter().getStoreList(true);
                } else {
                    drawerLayout.openDrawer(rlFilter);
                }
                break;
            case R.id.tv_reset:
                // Reset only clears the choices; the list reloads when the user taps confirm.
                reset();
                break;
            case R.id.tv_confirm:
                // Applies the drawer's current choices by reloading from the first page.
                drawerLayout.closeDrawers();
                showLoading(true);
                loadData(true);
                break;
        }
    }

    private void reset() {
        // The draft list is left alone because showFilterAllStoreView copies it from
        // mSelectedStoreList again each time it opens.
        mSelectedStoreList.clear();
        mSelectedState.clear();
        tvSelectStore.setText("");
        tvSelectState.setText("");
        // Null until the store list has loaded; when set, this repaints the short tag list so no
        // tag stays highlighted.
        if (mStoreTagAdapter != null) mStoreTagAdapter.notifyDataChanged();
        tvWaitPay.setTextColor(getResourceColor(R.color.color_252525));
        tvWaitPay.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvHadPay.setTextColor(getResourceColor(R.color.color_252525));
        tvHadPay.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvComplete.setTextColor(getResourceColor(R.color.color_252525));
        tvComplete.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvCancel.setTextColor(getResourceColor(R.color.color_252525));
        tvCancel.setBackgroundResource(R.drawable.shape_f6f5f8_2);
    }

    /**
     * Runs on the main thread for events tagged BUS_TAG_ORDER_PAY_OVERTIME and reloads the first
     * page so order statuses shown are current.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_ORDER_PAY_OVERTIME")}, thread = EventThread.MAIN_THREAD)
    public void payOverTimeAndRefresh(String tag) {
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        // A failed refresh stops the header and shows loading state 3; a failed load-more only
        // stops the footer and keeps the rows already shown.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showLoading(boolean loading) {
        // Passing false does nothing here; the loading state is replaced when showContent or
        // showError picks another one.
        if (loading) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showStoreList(boolean showDrawer, List<StoreEntity> list) {
        // Each call replaces mStoreList, but the short tag adapter is built only on the first call
        // and is not rebuilt later.
        mStoreList = list;
        if (mStoreTagAdapter == null) {
            // Works on a copy so adding the placeholder leaves mStoreList unchanged; for example
            // 15 stores become the first 10 plus one "more" tag, 11 tags in all, while 10 or fewer
            // are shown as they are.
            List<StoreEntity> tempStoreList = new ArrayList<>(mStoreList);
            if (tempStoreList.size() > 10) {
                tempStoreList = tempStoreList.subList(0, 10);
                StoreEntity storeEntity = new StoreEntity();
                storeEntity.setStoreName("查看更多");
                storeEntity.setStoreCode("");
                tempStoreList.add(storeEntity);
            }
            initPartStoreFlowAdapter(tempStoreList);
        }
        if (showDrawer) {
            drawerLayout.openDrawer(rlFilter);
        }
    }

    @NonNull
    @Override
    public CompanyOrderContract.Presenter createPresenter() {
        return new CompanyOrderContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<OrderPageInfoEntity>> entity) {
        // Loading state 4 is used when the page has records and 2 when it is empty.
        if (entity.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (refresh) {
            refreshLayout.finishRefresh();
            // No more data when the current page has reached the page count, for example current 3
            // of 3 pages; finishLoadMore below takes the same flag as its third argument, with no
            // delay and a success result.
            refreshLayout.setNoMoreData(entity.getCurrent() >= entity.getPages());
        } else {
            refreshLayout.finishLoadMore(0, true, entity.getCurrent() >= entity.getPages());
        }
        // Whatever adapters the delegate held are cleared, so after each page the list shows
        // exactly what the presenter's new adapter holds.
        DelegateAdapter.Adapter adapter = getPresenter().initOrderAdapter(entity.getRecords(), mViewPool);
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(adapter);
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onReload(View view) {
        loadData(true);
    }

    /**
     * Toggles one status code, recolors its button to match, then rebuilds the status summary text
     * in the order the codes were picked.
     */
    private void changeOrderStateSelect(int orderState, TextView tv) {
        if (mSelectedState.contains(orderState)) {
            // The Integer cast makes this List.remove(Object); without it, remove(10) would drop
            // the item at index 10 instead of the code 10.
            mSelectedState.remove((Integer) orderState);
            tv.setTextColor(getResourceColor(R.color.color_252525));
            tv.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        } else {
            mSelectedState.add(orderState);
            tv.setTextColor(getResourceColor(R.color.colorAccent));
            tv.setBackgroundResource(R.drawable.shape_ffe6cc_2);
        }
        if (mSelectedState.size() <= 0) {
            tvSelectState.setText("");
        } else {
            // Labels are joined with commas in selection order; picking 10 and then 0 gives the
            // label for 10, a comma, then the label for 0.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mSelectedState.size(); i++) {
                switch (mSelectedState.get(i)) {
                    case 0:
                        stringBuilder.append("待付款");
                        break;
                    case 1:
                        stringBuilder.append("已付款");
                        break;
                    case 10:
                        stringBuilder.append("交易完成");
                        break;
                    case 30:
                        stringBuilder.append("交易取消");
                        break;
                    default:
                        break;
                }
                if (i < mSelectedState.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            tvSelectState.setText(stringBuilder);
        }
    }

    /**
     * Builds the short store tag list in the drawer; a tag is highlighted when mSelectedStoreList
     * contains its store, so StoreEntity equality decides the match.
     */
    private void initPartStoreFlowAdapter(List<StoreEntity> partStoreList) {
        mStoreTagAdapter = new TagAdapter<StoreEntity>(partStoreList) {
            @Override
            public View getView(FlowLayout parent, int position, StoreEntity storeBean) {
                View view = getLayoutInflater().inflate(R.layout.adapter_store_flow, flowlayoutStore, false);
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(storeBean.getStoreName());
                if (mSelectedStoreList.contains(storeBean)) {
                    tvTag.setTextColor(getResourceColor(R.color.colorAccent));
                    tvTag.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                } else {
                    tvTag.setTextColor(getResourceColor(R.color.color_252525));
                    tvTag.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                }
                return view;
            }
        };
        flowlayoutStore.setAdapter(mStoreTagAdapter);
        flowlayoutStore.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions index partStoreList, not mStoreList, so the placeholder at position 10
                // is reached here and recognised by its name.
                StoreEntity storeBean = partStoreList.get(position);
                if ("查看更多".equals(storeBean.getStoreName())) {
                    showFilterAllStoreView();
                } else {
                    if (mSelectedStoreList.contains(storeBean)) {
                        mSelectedStoreList.remove(storeBean);
                    } else {
                        mSelectedStoreList.add(storeBean);
                    }
                    updateSelectStoreFilter();
                }
                return true;
            }
        });
    }

    /**
     * Hides the full store view and brings back the drawer's filter panel and its bottom buttons.
     */
    private void hideFilterAllStoreView() {
        mFilterAllStoreView.setVisibility(View.GONE);
        layoutFilter.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the full store view with a draft copy of the current selection, so the user can leave
     * without changing the applied stores.
     */
    private void showFilterAllStoreView() {
        if (mTempSelectedStoreList == null) {
            mTempSelectedStoreList = new ArrayList<>();
        }
        mTempSelectedStoreList.clear();
        mTempSelectedStoreList.addAll(mSelectedStoreList);
        // A ViewStub can be inflated only once, so the view, its adapter and its listeners are
        // made on the first call and later calls only repaint.
        if (mFilterAllStoreView == null) {
            mFilterAllStoreView = viewStub.inflate();
            TagFlowLayout flowLayoutAll = mFilterAllStoreView.findViewById(R.id.flowlayout_store_all);
            CommonTitleBar titleBar = mFilterAllStoreView.findViewById(R.id.title_bar);
            // Tags here are highlighted from the draft list, not the applied one.
            mAllStoreTagAdapter = new TagAdapter<StoreEntity>(mStoreList) {
                @Override
                public View getView(FlowLayout parent, int position, StoreEntity storeBean) {
                    View view = getLayoutInflater().inflate(R.layout.adapter_store_flow, flowLayoutAll, false);
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    tvTag.setText(storeBean.getStoreName());
                    if (mTempSelectedStoreList.contains(storeBean)) {
                        tvTag.setTextColor(getResourceColor(R.color.colorAccent));
                        tvTag.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    } else {
                        tvTag.setTextColor(getResourceColor(R.color.color_252525));
                        tvTag.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    }
                    return view;
                }
            };
            flowLayoutAll.setAdapter(mAllStoreTagAdapter);
            flowLayoutAll.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Positions here index mStoreList directly, the same list this adapter was
                    // built from.
                    StoreEntity storeBean = mStoreList.get(position);
                    if (mTempSelectedStoreList.contains(storeBean)) {
                        mTempSelectedStoreList.remove(storeBean);
                    } else {
                        mTempSelectedStoreList.add(storeBean);
                    }
                    mAllStoreTagAdapter.notifyDataChanged();
                    return true;
                }
            });
            // The left title button discards the draft, since nothing is copied back before the
            // view is hidden.
            titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFilterAllStoreView();
                }
            });
            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right title button replaces the applied selection with the draft and
                    // refreshes the drawer's summary, but does not reload the orders.
                    mSelectedStoreList.clear();
                    mSelectedStoreList.addAll(mTempSelectedStoreList);
                    hideFilterAllStoreView();
                    updateSelectStoreFilter();
                }
            });
        } else {
            // Repaints from the newly copied draft so choices discarded last time no longer show
            // as selected.
            mAllStoreTagAdapter.notifyDataChanged();
        }
        mFilterAllStoreView.setVisibility(View.VISIBLE);
        layoutFilter.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Repaints the short tag list and sets the store summary to the selected names joined by
     * commas; it is called only from tag clicks and the apply button, which exist only after
     * mStoreTagAdapter is built.
     */
    private void updateSelectStoreFilter() {
        mStoreTagAdapter.notifyDataChanged();
        if (mSelectedStoreList.size() <= 0) {
            tvSelectStore.setText("");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mSelectedStoreList.size(); i++) {
                stringBuilder.append(mSelectedStoreList.get(i).getStoreName());
                if (i < mSelectedStoreList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            tvSelectStore.setText(stringBuilder);
        }
    }
}
