/*
 * Shows a paged, pull-to-refresh list of stores and lets the user narrow it by a store filter, a
 * search keyword or creation-date order. The filter state lives in four fields: keyword, store
 * type, brand code and date sort. Each click handler and bus subscriber rewrites these fields
 * before calling obtainData or loadData, which pass all four to the presenter's getData. The
 * presenter answers through showContent or showError, which end the refresh or load-more gesture
 * and update the page state. The store drop-down is built only when the user's selected employee
 * type is 1, in which case initView configures the sliding layer and inflates the stub whose
 * onInflate builds the filter list; for other types the filter header is hidden.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rennofen.mall.mrb.contract.main.UnAuthCloudStoreContract;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.entity.mine.StoreManageFilterEntity;
import com.rennofen.mall.mrb.entity.response.CloudStoreManageEntity;
import com.rennofen.mall.mrb.ui.main.adapter.StoreManageFilterAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View callbacks and also listens for its own ViewStub inflation, so the
 * drop-down list can be built once the stub's layout exists.
 */
public class UnAuthCloudStoreFragment extends BaseTopFragment<UnAuthCloudStoreContract.View,
        UnAuthCloudStoreContract.Presenter> implements UnAuthCloudStoreContract.View, ViewStub.OnInflateListener {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_down_all)
    ImageView ivDownAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_up_create_time)
    ImageView ivUpCreateTime;
    @BindView(R.id.iv_down_create_time)
    ImageView ivDownCreateTime;
    @BindView(R.id.rl_create_time)
    RelativeLayout rlCreateTime;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sliding_layer)
    SlidingLayer slidingLayer;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.category_view)
    ViewStub popViewStub;

    /**
     * Holds the inflated drop-down layout; it stays null until onInflate runs, which is what the
     * guard in initSlidingLayer checks.
     */
    private View stubView;
    /**
     * Root adapter of the main list; showContent clears it and adds one child adapter per
     * response.
     */
    private DelegateAdapter mAdapter;
    /**
     * Direction for the next creation-time click, not the current one: it starts false, so the
     * first click requests sort 1 and flips it to true, and the second requests sort 0.
     */
    private boolean mIsCreateTimeInc;
    /**
     * Store type sent to getData: -1 for all stores, 1 for the entry coded -2, and 2 for a single
     * store whose code goes in mBrandCode.
     */
    private int mStoreType = -1;
    /**
     * Sentinel codes for the first and last drop-down entries; onItemClick matches them by string
     * equality, and they are passed to setChoosedCode to reset the selection.
     */
    private final static String STORE_TYPE_PARENT_STORE_CODE = "-1";
    private final static String STORE_TYPE_AUTHORIZATION_STORE_CODE = "-2";
    private String mKeyword;
    private String mBrandCode;
    /**
     * Date sort sent to getData: -1 means no date order, otherwise 0 or 1 as chosen by the
     * creation-time toggle.
     */
    private int mSortByDate = -1;
    /**
     * Optional callback fired when the user changes the store filter or the date sort; while it is
     * null nobody is notified.
     */
    private AuthCloudStoreFragment.OnFilterListener mOnFilterListener;
    private StoreManageFilterAdapter mStoreFilterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unauth_cloud_store;
    }

    /**
     * Pairs a VirtualLayoutManager with a DelegateAdapter, so showContent can swap in whatever
     * child adapter the presenter builds.
     */
    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in a pool used by this list alone.
        viewPool.setMaxRecycledViews(0, 40);
        mAdapter = new DelegateAdapter(layoutManager, true);

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Called only from initView for employee type 1; it ties the shadow and the arrow icon to the
     * layer's open and close callbacks, then inflates the stub.
     */
    private void initSlidingLayer() {
        slidingLayer.setStickTo(-3);
        slidingLayer.setShadowSize(0);
        slidingLayer.setShadowDrawable(null);
        slidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
            @Override
            public void onOpen() {
                // The shadow is shown on open and hidden on both close callbacks, so it follows
                // the layer however it was closed.
                shadowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShowPreview() {

            }

            @Override
            public void onClose() {
                shadowView.setVisibility(View.GONE);
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onPreviewShowed() {

            }

            @Override
            public void onClosed() {
                shadowView.setVisibility(View.GONE);
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);
            }
        });
        // The listener has to be set before inflate(), otherwise onInflate would not run and the
        // filter list would never be built.
        popViewStub.setOnInflateListener(this);
        // A ViewStub can be inflated only once because it removes itself from its parent; the null
        // check skips inflation once onInflate has stored the result.
        if (stubView == null) {
            popViewStub.inflate();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // Pull-down asks for a fresh first page and pull-up asks for the next page, both with the
        // current filters.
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
        // The load-state retry goes through obtainData, so the loading state is shown again before
        // the reload.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
        // For other employee types the drop-down is never built and mStoreFilterAdapter stays
        // null; later code checks the header's visibility before touching the filter views.
        if (UserUtils.getUserSelectedEmployeeType() == 1) {
            initSlidingLayer();
        } else {
            rlAll.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Single path to the presenter: the filter fields are sent as they stand, so callers must
        // set them before calling.
        getPresenter().getData(isRefresh, mKeyword, mStoreType, mBrandCode, mSortByDate);
    }

    /**
     * Used on filter changes and on retry: it switches to the loading state, then requests the
     * first page.
     */
    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Only the drop-down stub is handled; any other stub sharing this listener is ignored.
        if (stub.getId() == R.id.category_view) {
            stubView = inflated;
            RecyclerView stubRv = inflated.findViewById(R.id.rv_stub);
            stubRv.setNestedScrollingEnabled(false);
            stubRv.setLayoutManager(new LinearLayoutManager(getContext()));
            OrganizationModelV2 organizationModel = UserUtils.getUserOrganization();
            // Entries are ordered as follows: the all-stores entry coded -1, then each child
            // organization with entity type 2 under its entity code, then the entry coded -2. For
            // example, children A (type 2) and B (type 1) give the list -1, A, -2.
            List<StoreManageFilterEntity> dataList = new ArrayList<>();
            dataList.add(new StoreManageFilterEntity(STORE_TYPE_PARENT_STORE_CODE, "全部门店"));

            // A null organization or an empty child list still yields the two fixed entries.
            if (organizationModel != null) {
                List<OrganizationModelV2> childList = organizationModel.getChildren();
                if (childList != null && childList.size() > 0) {
                    for (OrganizationModelV2 organizationModelV2 : childList) {
                        // 是店铺
                        if (organizationModelV2.getEntityType() == 2) {
                            dataList.add(new StoreManageFilterEntity(organizationModelV2.getEntityCode(), organizationModelV2.getEntityName()));
                        }
                    }
                }
            }
            dataList.add(new StoreManageFilterEntity(STORE_TYPE_AUTHORIZATION_STORE_CODE, "直营门店"));
            mStoreFilterAdapter = new StoreManageFilterAdapter(getContextActivity(), dataList);
            //条目点击事件
            mStoreFilterAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // toggle closes the open layer, and the layer's close callbacks then hide the
                    // shadow and reset the arrow.
                    slidingLayer.toggle();
                    tvAll.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvCreateTime.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpCreateTime.setImageResource(R.mipmap.icon_up_gray);
                    ivDownCreateTime.setImageResource(R.mipmap.icon_down_gray);

                    // The position indexes dataList directly; this works because the adapter was
                    // built from the same list in the same order.
                    StoreManageFilterEntity entity = dataList.get(position);

                    if (mOnFilterListener != null) {
                        mOnFilterListener.onFilter();
                    }
                    mStoreFilterAdapter.setChoosedCode(entity.getCode());
                    tvAll.setText(entity.getName());
                    // Choosing a store clears the keyword and the date sort, so the store filter
                    // alone shapes the next query.
                    mKeyword = "";
                    mSortByDate = -1;
                    // Maps the chosen code to the request fields: -1 gives type -1 with no brand,
                    // -2 gives type 1 with no brand, and any other code gives type 2 with that
                    // code as brand. For example, a store coded S01 sends type 2 and brand S01.
                    if (entity.getCode().equals(STORE_TYPE_PARENT_STORE_CODE)) {
                        mStoreType = -1;
                        mBrandCode = "";
                    } else if (entity.getCode().equals(STORE_TYPE_AUTHORIZATION_STORE_CODE)) {
                        mStoreType = 1;
                        mBrandCode = "";
                    } else {
                        mStoreType = 2;
                        mBrandCode = entity.getCode();
                    }
                    obtainData();
                }
            });
            stubRv.setAdapter(mStoreFilterAdapter);
        }
    }

    @OnClick({R.id.rl_all, R.id.rl_create_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                // A tap on the store header opens or closes the drop-down and flips its arrow to
                // match.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    ivDownAll.setImageResource(R.mipmap.icon_down_gray);
                } else {
                    slidingLayer.openLayer(true);
                    ivDownAll.setImageResource(R.mipmap.icon_up_gray);
                }
                break;
            case R.id.rl_create_time:
                // While the drop-down is open, a tap on the time header only closes it and leaves
                // the sort unchanged.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                } else {
                    // Date sorting resets the keyword and returns the store filter to all stores;
                    // the drop-down views are touched only while the header is visible, since
                    // otherwise the filter adapter was never created.
                    mKeyword = "";
                    mStoreType = -1;
                    mBrandCode = "";
                    if (rlAll.getVisibility() == View.VISIBLE) {
                        if (mStoreFilterAdapter != null) {
                            mStoreFilterAdapter.setChoosedCode(STORE_TYPE_PARENT_STORE_CODE);
                        }
                        tvAll.setText("全部门店");
                        tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                    if (mOnFilterListener != null) {
                        mOnFilterListener.onFilter();
                    }
                    // Trace: with mIsCreateTimeInc false, the tap sends sort 1 with the down arrow
                    // highlighted and flips the flag to true; the next tap sends sort 0 with the
                    // up arrow highlighted.
                    if (mIsCreateTimeInc) {
                        mSortByDate = 0;
                        ivUpCreateTime.setImageResource(R.mipmap.icon_up_yellow);
                        ivDownCreateTime.setImageResource(R.mipmap.icon_down_gray);
                    } else {
                        mSortByDate = 1;
                        ivUpCreateTime.setImageResource(R.mipmap.icon_up_gray);
                        ivDownCreateTime.setImageResource(R.mipmap.icon_down_yellow);
                    }
                    mIsCreateTimeInc = !mIsCreateTimeInc;
                    obtainData();
                }
                break;
        }
    }

    /**
     * Bus handler for a keyword search: it resets the store filter and date sort so the keyword
     * alone drives the query, closes the drop-down without animation, and refreshes without
     * showing the loading state.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("BUS_TAG_STORE_MANAGE_SEARCH")
            }
    )
    public void search(String keyword) {
        mKeyword = keyword;
        mStoreType = -1;
        mBrandCode = "";
        mSortByDate = -1;
        if (rlAll.getVisibility() == View.VISIBLE) {
            slidingLayer.closeLayer(false);
            if (mStoreFilterAdapter != null) {
                mStoreFilterAdapter.setChoosedCode(STORE_TYPE_PARENT_STORE_CODE);
            }
            tvAll.setText("全部门店");
            tvAll.setTextColor(getResources().getColor(R.color.color_999999));
        }
        tvCreateTime.setTextColor(getResources().getColor(R.color.color_999999));
        ivUpCreateTime.setImageResource(R.mipmap.icon_up_gray);
        ivDownCreateTime.setImageResource(R.mipmap.icon_down_gray);
        loadData(true);
    }

    /**
     * Lets the host register the callback fired on filter or sort changes; passing null turns it
     * off.
     */
    public void setOnFilterListener(AuthCloudStoreFragment.OnFilterListener onFilterListener) {
        mOnFilterListener = onFilterListener;
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        // Only a failed refresh switches the page state. A failed load-more keeps the list and
        // shows a toast.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    /**
     * Bus handler that does not read its string payload; any task-complete event triggers a
     * first-page reload with the current filters.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("BUS_TAG_TASK_COMPLETE")}
    )
    public void taskComplete(String success) {
        // 延迟500毫秒后刷新
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 500);
    }

    @NonNull
    @Override
    public UnAuthCloudStoreContract.Presenter createPresenter() {
        return new UnAuthCloudStoreContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<CloudStoreManageEntity>> data) {
        // The page state depends only on whether this response has records, on a refresh and on
        // load-more alike.
        if (data.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // Load-more is disabled once current reaches pages; for example, page 3 of 3 disables
            // it, while page 2 of 3 keeps it.
            refreshLayout.setNoMoreData(data.getCurrent() >= data.getPages());
        } else {
            // Ends load-more with no delay, marks it successful, and applies the same last-page
            // test as a refresh.
            refreshLayout.finishLoadMore(0, true, data.getCurrent() >= data.getPages());
        }
        // The root adapter is emptied, given one child adapter built from this response's records,
        // and then fully redrawn.
        mAdapter.clear();
        DelegateAdapter.Adapter list = getPresenter().initAdapter
                (data.getRecords());
        mAdapter.addAdapter(list);
        mAdapter.notifyDataSetChanged();
        // Posts the total count to bus listeners as a comma-joined string; for example, a total of
        // 23 posts 1,23.
        RxBus.get().post("BUS_TAG_TAB_TITLE_CONTENT_COUNT", "1," + data.getTotal());
    }
}
