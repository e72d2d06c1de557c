/*
 * Shows a paged list of cloud stores with pull-to-refresh and load-more, narrowed by a store
 * filter and a keyword and ordered by at most one sort, on either today's consumption or sales
 * amount. The filter state lives in the m-fields, and every change ends in loadData, which hands
 * the whole set to the presenter. The presenter answers through showContent or showError. The
 * store filter is a list inside a ViewStub shown in a SlidingLayer and is built only for employee
 * type 1. The two sort headers, the store list and the bus search each reset the other criteria,
 * so two sorts are never active together.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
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
import com.rennofen.mall.mrb.contract.main.AuthCloudStoreContract;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.entity.mine.StoreManageFilterEntity;
import com.rennofen.mall.mrb.entity.response.CloudStoreManageEntity;
import com.rennofen.mall.mrb.ui.main.adapter.StoreManageFilterAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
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
 * Implements the contract view so the presenter can call showContent, showError and showLoading,
 * and the inflate listener so the store list is built as soon as the stub inflates.
 */
public class AuthCloudStoreFragment extends BaseTopFragment<AuthCloudStoreContract.View, AuthCloudStoreContract.Presenter> implements AuthCloudStoreContract.View, ViewStub.OnInflateListener {


    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_down_all)
    ImageView ivDownAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_consum)
    TextView tvConsum;
    @BindView(R.id.iv_up_consum)
    ImageView ivUpConsum;
    @BindView(R.id.iv_down_consum)
    ImageView ivDownConsum;
    @BindView(R.id.rl_consum)
    RelativeLayout rlConsum;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.iv_up_sale)
    ImageView ivUpSale;
    @BindView(R.id.iv_down_sale)
    AppCompatImageView ivDownSale;
    @BindView(R.id.rl_sale)
    RelativeLayout rlSale;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.category_view)
    ViewStub popViewStub;
    @BindView(R.id.sliding_layer)
    SlidingLayer slidingLayer;
    /**
     * Root adapter of the store list; showContent replaces its contents on every response.
     */
    private DelegateAdapter mAdapter;
    /**
     * Holds the inflated filter view; it stays null until the stub inflates, which is what guards
     * against a second inflate.
     */
    private View stubView;
    /**
     * Created only in onInflate, so it stays null when the store filter is hidden; every caller
     * null-checks it.
     */
    private StoreManageFilterAdapter mStoreFilterAdapter;
    private int mStoreType = -1;  //门店 类型  1.直营门店，2，加盟门店  -1为全部
    private int mSortByConsume = -1;  // 今日消费，0正序，1逆序/-1 不进行排序
    private int mSortBySaleAmount = -1; // 商品销售 ，0正序，1逆序/-1 不进行排序
    /**
     * Flips after each consumption-header tap; starting false, the first tap sorts with 1 and the
     * next with 0.
     */
    private boolean mIsConsumeInc;  //true升序
    /**
     * Same alternation as mIsConsumeInc, for the sales-amount header.
     */
    private boolean mIsSaleAmountInc;
    /**
     * Set only by the search event; every store pick or sort tap clears it to empty.
     */
    private String mKeyword;
    /**
     * Entity code of the chosen branch; it is empty unless mStoreType is 2.
     */
    private String mBrandCode;

    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled holders of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 40);
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    private void initSlidingLayer() {

        slidingLayer.setStickTo(-3);
        slidingLayer.setShadowSize(0);
        slidingLayer.setShadowDrawable(null);
        // The shadow view follows the layer: it is shown on open, and on close it is hidden and
        // the store arrow is reset to point down.
        slidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
            @Override
            public void onOpen() {
                shadowView.setVisibility(View.VISIBLE);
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
            public void onClosed() {
                shadowView.setVisibility(View.GONE);
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);
            }

            @Override
            public void onShowPreview() {

            }

            @Override
            public void onPreviewShowed() {

            }

        });
        //加载布局的监听
        popViewStub.setOnInflateListener(this);
        // The listener must be set before inflate() so that onInflate builds the store list; a
        // ViewStub inflates only once, hence the null check.
        if (stubView == null) {
            popViewStub.inflate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_cloud_store;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // Pull-down reloads page one and pull-up asks for the next page, both with the current
        // filters.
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

        // Reloading from the load-state view shows the loading state first, which a
        // pull-to-refresh does not.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();

        // Only employee type 1 gets the store filter. For everyone else rlAll is hidden and the
        // stub never inflates, which leaves mStoreFilterAdapter null.
        if (UserUtils.getUserSelectedEmployeeType() == 1) {
            initSlidingLayer();
        } else {
            rlAll.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isLoadNew) {
        // isLoadNew true asks for the first page, false for the next; all six criteria are sent on
        // every call.
        getPresenter().getData(isLoadNew, mKeyword, mStoreType, mBrandCode, mSortByConsume, mSortBySaleAmount);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Builds the filter list: an all-stores entry with code -1, then each child organization
        // whose entity type is 2 under its entity code, then a direct-store entry with code -2.
        // With no organization or no children, the list holds only the two fixed entries.
        if (stub.getId() == R.id.category_view) {
            stubView = inflated;
            RecyclerView rv = stubView.findViewById(R.id.rv_stub);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            OrganizationModelV2 model = UserUtils.getUserOrganization();
            List<StoreManageFilterEntity> data = new ArrayList<>();
            data.add(new StoreManageFilterEntity("-1", "全部门店"));
            if (model != null) {
                List<OrganizationModelV2> branchList = model.getChildren();
                if (branchList != null && branchList.size() > 0) {
                    for (OrganizationModelV2 organizationModelV2 : branchList) {
                        if (organizationModelV2.getEntityType() == 2) {
                            data.add(new StoreManageFilterEntity(organizationModelV2.getEntityCode(), organizationModelV2.getEntityName()));
                        }
                    }
                }
            }
            data.add(new StoreManageFilterEntity("-2", "直营门店"));
            mStoreFilterAdapter = new StoreManageFilterAdapter(getContextActivity(), data);
            mStoreFilterAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picking an entry closes the layer, highlights the store header and greys
                    // both sort headers before the filter state is rewritten.
                    slidingLayer.toggle();
                    tvAll.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvConsum.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpConsum.setImageResource(R.mipmap.icon_up_gray);
                    ivDownConsum.setImageResource(R.mipmap.icon_down_gray);
                    tvSale.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpSale.setImageResource(R.mipmap.icon_up_gray);
                    ivDownSale.setImageResource(R.mipmap.icon_down_gray);
                    // data is the list the adapter was built from, so position indexes the same
                    // entry the user tapped.
                    StoreManageFilterEntity model = data.get(position);
                    if (mOnFilterListener != null) {
                        mOnFilterListener.onFilter();
                    }
                    mStoreFilterAdapter.setChoosedCode(model.getCode());
                    tvAll.setText(model.getName());
                    mKeyword = "";
                    mSortByConsume = -1;
                    mSortBySaleAmount = -1;
                    // Maps the code: -1 gives type -1 with no brand, -2 gives type 1 with no
                    // brand, and any other code gives type 2 with that code as brand. For example,
                    // a branch coded 305 gives mStoreType 2 and mBrandCode "305".
                    if (model.getCode().equals("-1")) {
                        mStoreType = -1;
                        mBrandCode = "";

                    } else if (model.getCode().equals("-2")) {
                        mStoreType = 1;
                        mBrandCode = "";
                    } else {
                        mStoreType = 2;
                        mBrandCode = model.getCode();
                    }
                    // Reloads page one behind the loading view; both sorts are already -1, but the
                    // toggle flags keep their values.
                    obtainData();
                }
            });
            rv.setAdapter(mStoreFilterAdapter);
        }
    }

    @OnClick({R.id.rl_all, R.id.rl_consum, R.id.rl_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                // The store header toggles the layer, and its arrow points up while the layer is
                // open.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    ivDownAll.setImageResource(R.mipmap.icon_down_gray);

                } else {
                    slidingLayer.openLayer(true);
                    ivDownAll.setImageResource(R.mipmap.icon_up_gray);
                }
                break;
            case R.id.rl_consum:
                // While the layer is open, a sort tap only closes it and leaves the filters
                // untouched.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                } else {
                    // Sorting by consumption resets the keyword, store, brand and sales sort; the
                    // store header text is reset only when that header is shown.
                    mKeyword = "";
                    mStoreType = -1;
                    mBrandCode = "";
                    mSortBySaleAmount = -1;
                    if (rlAll.getVisibility() == View.VISIBLE) {
                        if (mStoreFilterAdapter != null) {
                            mStoreFilterAdapter.setChoosedCode("-1");
                        }
                        tvAll.setText("全部门店");
                        tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                    }

                    tvSale.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpSale.setImageResource(R.mipmap.icon_up_gray);
                    ivDownSale.setImageResource(R.mipmap.icon_down_gray);
                    if (mOnFilterListener != null) {
                        mOnFilterListener.onFilter();
                    }
                    // Worked case: with mIsConsumeInc false the sort is 1 and the down arrow turns
                    // yellow, then the flag becomes true; the next tap sends 0 with the up arrow
                    // yellow.
                    if (mIsConsumeInc) {
                        mSortByConsume = 0;
                        ivUpConsum.setImageResource(R.mipmap.icon_up_yellow);
                        ivDownConsum.setImageResource(R.mipmap.icon_down_gray);
                    } else {
                        mSortByConsume = 1;
                        ivUpConsum.setImageResource(R.mipmap.icon_up_gray);
                        ivDownConsum.setImageResource(R.mipmap.icon_down_yellow);
                    }
                    mIsConsumeInc = !mIsConsumeInc;
                    obtainData();
                }
                break;
            case R.id.rl_sale:
                // Mirrors the consumption branch with the roles of the two sorts swapped.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                } else {
                    mKeyword = "";
                    mStoreType = -1;
                    mBrandCode = "";
                    mSortByConsume = -1;
                    if (rlAll.getVisibility() == View.VISIBLE) {
                        if (mStoreFilterAdapter != null) {
                            mStoreFilterAdapter.setChoosedCode("-1");
                        }
                        tvAll.setText("全部门店");
                        tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                    tvConsum.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpConsum.setImageResource(R.mipmap.icon_up_gray);
                    ivDownConsum.setImageResource(R.mipmap.icon_down_gray);
                    if (mOnFilterListener != null) {
                        mOnFilterListener.onFilter();
                    }
                    if (mIsSaleAmountInc) {
                        mSortBySaleAmount = 0;
                        ivUpSale.setImageResource(R.mipmap.icon_up_yellow);
                        ivDownSale.setImageResource(R.mipmap.icon_down_gray);
                    } else {
                        mSortBySaleAmount = 1;
                        ivUpSale.setImageResource(R.mipmap.icon_up_gray);
                        ivDownSale.setImageResource(R.mipmap.icon_down_yellow);
                    }
                    mIsSaleAmountInc = !mIsSaleAmountInc;
                    obtainData();
                }
                break;
        }
    }


    /**
     * Bus search on the main thread: keeps the new keyword and resets store, brand and both sorts.
     * When the store header is shown, it also closes the layer without animation. It reloads
     * without showing the loading view, does not notify mOnFilterListener and leaves the toggle
     * flags as they were.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_STORE_MANAGE_SEARCH")})
    public void search(String keyWord) {
        mKeyword = keyWord;
        mStoreType = -1;
        mBrandCode = "";
        mSortByConsume = -1;
        mSortBySaleAmount = -1;
        if (rlAll.getVisibility() == View.VISIBLE) {
            slidingLayer.closeLayer(false);
            if (mStoreFilterAdapter != null) {
                mStoreFilterAdapter.setChoosedCode("-1");
            }
            tvAll.setText("全部门店");
            tvAll.setTextColor(getResources().getColor(R.color.color_999999));
        }
        tvConsum.setTextColor(getResources().getColor(R.color.color_999999));
        ivUpConsum.setImageResource(R.mipmap.icon_up_gray);
        ivDownConsum.setImageResource(R.mipmap.icon_down_gray);
        tvSale.setTextColor(getResources().getColor(R.color.color_999999));
        ivUpSale.setImageResource(R.mipmap.icon_up_gray);
        ivDownSale.setImageResource(R.mipmap.icon_down_gray);
        loadData(true);

    }

    @NonNull
    @Override
    public AuthCloudStoreContract.Presenter createPresenter() {
        return new AuthCloudStoreContract.Presenter();
    }

    @Override
    public void showError(boolean isLoadNew, int errorCode, String msg) {
        if (isLoadNew) {
            showLoadWithConvertor(3);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showContent(boolean isLoadNew, BaseModel2<List<CloudStoreManageEntity>> model) {
        if (model.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isLoadNew) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(model.getCurrent() >= model.getPages());
        } else {
            refreshLayout.finishLoadMore(0, true, model.getCurrent() >= model.getPages());
        }
        // The delegate adapter is emptied and given one adapter that the presenter builds from
        // just this response's records.
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initAdapter(model.getRecords()));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    /**
     * The listener is told about store-list picks and applied sort-header taps, but not about bus
     * searches.
     */
    public void setOnFilterListener(OnFilterListener onFilterListener) {
        mOnFilterListener = onFilterListener;
    }

    public interface OnFilterListener {
        void onFilter();
    }

    private OnFilterListener mOnFilterListener;

    /**
     * When a task completes, page one is reloaded 500 ms later with the current filters kept;
     * posting on the list view runs it on the main thread.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_TASK_COMPLETE")})
    public void taskComplete(String msg) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 500);
    }
}
