/*
 * Shows a paged, pull-to-refresh list of project cards, filtered by a shelf state and, on the
 * store tab, by a chosen store. Requests go from loadData to the presenter, picked by the shared
 * fields type, shelf, storeCode and mProjectCategoryList. Results come back through showContent,
 * showError or showStoreCategory. Those update the load-state view and the refresh footer, then
 * rebuild the RecyclerView's sub-adapters. Two filter lists live in ViewStubs inside a top-sliding
 * layer and are inflated on first use; onInflate keeps the inflated views. initView must set up
 * the refresh layout, load service and recycler before obtainData starts the first load.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.ProjectCardListContract;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.entity.mine.QueryStateEntity;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.ProjectCardSearchAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.QueryStatePopAdapter;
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

public class ProjectCardListFragment extends BaseTopFragment<ProjectCardListContract.View,
        ProjectCardListContract.Presenter> implements ProjectCardListContract.View, View.OnClickListener, ViewStub.OnInflateListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_menu)
    TextView mTvAllMenu;
    @BindView(R.id.tv_near_to_far)
    TextView mTvNearToFar;
    @BindView(R.id.store_shadow_view)
    View mShadowView;
    @BindView(R.id.vs_project_category)
    ViewStub mViewStubCategory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vs_rules)
    ViewStub mViewStubRules;
    @BindView(R.id.store_sliding_menu)
    SlidingLayer mSlidingLayer;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.company_line)
    View company_line;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.store_line)
    View store_line;
    @BindView(R.id.tv_add_card)
    TextView tv_add_card;
    /**
     * Holds the sub-adapters from the presenter; they are replaced, not appended, on every
     * successful response.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    private QueryStatePopAdapter mAllPopAdapter;
    private ProjectCardSearchAdapter mRulesPopAdapter;
    /**
     * Null until the store list arrives; loadData checks it to decide whether store cards can be
     * requested yet.
     */
    private List<StoreEntity> mProjectCategoryList;
    /**
     * Null until vs_project_category is inflated; the null check tells whether the stub may still
     * be inflated.
     */
    private View mViewCategory;
    /**
     * Null until vs_rules is inflated; same rule as mViewCategory.
     */
    private View mViewRules;
    int type = 1;//1 公司, 2 门店
    /**
     * -1 means no shelf filter and matches the first entry of the state list built in onInflate.
     */
    int shelf = -1;//状态
    /**
     * Empty until a store is picked or the store list arrives, so store-card requests before that
     * carry an empty code.
     */
    String storeCode = "";

    /**
     * Asks the presenter to turn the records into vlayout sub-adapters and installs them as the
     * complete adapter set.
     */
    private void initAdapter(List<ProjectCardEntity> infoBeen) {
        mAdapters = getPresenter().initModuleAdapter(infoBeen);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        //设置缓存的view数量以优化
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initEvent() {

    }

    private void initSlidingLayer() {
        // The sliding layer is null-checked, but the two stubs below are not, so they must be
        // bound before this runs.
        if (mSlidingLayer != null) {
            mSlidingLayer.setStickTo(SlidingLayer.STICK_TO_TOP);
            mSlidingLayer.setShadowSize(0);
            mSlidingLayer.setShadowDrawable(null);

            mSlidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
                @Override
                public void onOpen() {
                    // The shadow overlay is shown while the layer opens and hidden on both close
                    // callbacks.
                    mShadowView.setVisibility(View.VISIBLE);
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
                public void onClose() {
                    mShadowView.setVisibility(View.GONE);
                }

                @Override
                public void onClosed() {
                    mShadowView.setVisibility(View.GONE);
                }
            });
        }

        // Both stubs report to onInflate, which keeps the inflated view and builds its list.
        mViewStubRules.setOnInflateListener(this);
        mViewStubCategory.setOnInflateListener(this);
    }

    @NonNull
    @Override
    public ProjectCardListContract.Presenter createPresenter() {
        return new ProjectCardListContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_card_list;
    }

    @Subscribe(
            tags = {
                    @Tag("BUS_TAG_ADD_PROJECT_CARD")
            },
            thread = EventThread.MAIN_THREAD)
    public void highlight(String event) {
        loadData(true);
    }

    @Override
    public boolean initView(@Nullable Bundle savedInstanceState) {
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

        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // Employee types 1 and 2 see the company/store tabs and start on the company tab. All
        // others are fixed to store cards with the tabs hidden. The store picker label stays
        // hidden in both cases until the store tab is chosen.
        int employeeType = UserUtils.getUserSelectedEmployeeType();
        if (employeeType == 1 || employeeType == 2) {
            type = 1;
            ll_tab.setVisibility(View.VISIBLE);
            mTvNearToFar.setVisibility(View.GONE);
        } else {
            type = 2;
            ll_tab.setVisibility(View.GONE);
            mTvNearToFar.setVisibility(View.GONE);
        }

        initSlidingLayer();
        initRecyclerView();

        List<String> permissions = UserUtils.getUserPermissions();
        // The add-card button appears only with the wildcard permission or the specific card-add
        // permission.
        if (permissions.contains("*:*:*") || permissions.contains("vip:card:add")) {
            tv_add_card.setVisibility(View.VISIBLE);
        } else {
            tv_add_card.setVisibility(View.GONE);
        }

        return false;
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }


    /**
     * 按当前 tab 加载项目卡列表；门店 tab 下尚无门店列表时先获取门店列表
     */
    @Override
    public void loadData(boolean isFirst){
        if (type == 1) {
            getPresenter().getPageSettleCard(isFirst, shelf);
        } else {
            int employeeType = UserUtils.getUserSelectedEmployeeType();
            if (employeeType == 1 || employeeType == 2) {
                if (mProjectCategoryList == null) {
                    getPresenter().getStoreListV2();
                } else {
                    getPresenter().getPageStoreCard(isFirst,shelf, storeCode);
                }
            } else {
                getPresenter().getPageStoreCard(isFirst, shelf, storeCode);
            }
        }
    }

    @OnClick({R.id.tv_all_menu, R.id.tv_add_card, R.id.tv_near_to_far, R.id.ll_store, R.id.ll_company})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_card:
                ARouter.getInstance().build("/project/addProjectCard").navigation();
                break;
            // When the layer is open with the state list showing, a tap closes it. When the store
            // list is showing, it swaps to the state list. When the layer is closed, it opens it
            // on the state list. The stub is inflated only while mViewCategory is null, because a
            // ViewStub can inflate just once.
            case R.id.tv_all_menu://全部
                if (mSlidingLayer.isOpened()) {
                    if (mViewCategory != null && mViewCategory.getVisibility() == View.VISIBLE) {
                        mSlidingLayer.closeLayer(true);
                    } else if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                        mViewRules.setVisibility(View.GONE);
                        if (mViewCategory != null) {
                            mViewCategory.setVisibility(View.VISIBLE);
                        } else {
                            mViewStubCategory.inflate();
                        }
                    }
                } else {
                    mSlidingLayer.openLayer(true);

                    if (mViewRules != null) {
                        mViewRules.setVisibility(View.GONE);
                    }

                    if (mViewCategory == null) {
                        mViewStubCategory.inflate();
                    } else {
                        mViewCategory.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Mirrors the state menu for the store list. The store stub is inflated only once the
            // store list has arrived; otherwise the list is requested and the stub stays
            // uninflated.
            case R.id.tv_near_to_far://门店
                if (mSlidingLayer.isOpened()) {
                    if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                        mSlidingLayer.closeLayer(true);
                    } else if (mViewCategory != null && mViewCategory.getVisibility() == View.VISIBLE) {
                        mViewCategory.setVisibility(View.GONE);
                        if (mViewRules != null) {
                            mViewRules.setVisibility(View.VISIBLE);
                        } else {
                            if (mProjectCategoryList != null) {
                                mViewStubRules.inflate();
                            } else {
                                getPresenter().getStoreListV2();
                            }
                        }
                    }
                } else {
                    if (mViewCategory != null) {
                        mViewCategory.setVisibility(View.GONE);
                    }

                    mSlidingLayer.openLayer(true);

                    if (mViewRules == null) {
                        if (mProjectCategoryList != null) {
                            mViewStubRules.inflate();
                        } else {
                            getPresenter().getStoreListV2();
                        }
                    } else {
                        mViewRules.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Re-tapping the active tab returns early, so no reload is fired. Switching restyles
            // both tabs, shows the store picker label and reloads from page one.
            case R.id.ll_store:
                if (type == 2) {
                    return;
                }
                type = 2;
                tv_company.setTextColor(getResources().getColor(R.color.color_333333));
                company_line.setVisibility(View.INVISIBLE);
                tv_store.setTextColor(getResources().getColor(R.color.color_fe8100));
                store_line.setVisibility(View.VISIBLE);
                mTvNearToFar.setVisibility(View.VISIBLE);
                loadData(true);
                break;
            // Switching back hides the store picker label. storeCode and shelf are kept, so shelf
            // still filters the company request.
            case R.id.ll_company:
                if (type == 1) {
                    return;
                }
                type = 1;
                tv_company.setTextColor(getResources().getColor(R.color.color_fe8100));
                company_line.setVisibility(View.VISIBLE);
                tv_store.setTextColor(getResources().getColor(R.color.color_333333));
                store_line.setVisibility(View.INVISIBLE);
                mTvNearToFar.setVisibility(View.GONE);
                loadData(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The state list has three fixed entries whose ids go to the presenter as shelf: -1 for
        // all, 1 for on shelf, 0 for off shelf. Picking one closes the layer, marks it chosen,
        // relabels the menu and reloads page one.
        if (stub.getId() == R.id.vs_project_category) {//全部
            mViewCategory = inflated;
            RecyclerView recyclerView = (RecyclerView) mViewCategory.findViewById(R.id.rv_stub);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));

            final List<QueryStateEntity> dataList = new ArrayList<>();
            dataList.add(new QueryStateEntity(-1, "全部"));
            dataList.add(new QueryStateEntity(1, "上架"));
            dataList.add(new QueryStateEntity(0, "下架"));

            mAllPopAdapter = new QueryStatePopAdapter(getContextActivity(), dataList);
            mAllPopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mSlidingLayer.closeLayer(true);

                    QueryStateEntity pojo = dataList.get(position);
                    mAllPopAdapter.setChoosedId(pojo.getId());
                    shelf = pojo.getId();
                    mTvAllMenu.setText(pojo.getName());
                    showLoading(true);
                    loadData(true);
                }
            });
            recyclerView.setAdapter(mAllPopAdapter);
        } else if (stub.getId() == R.id.vs_rules) {
            mViewRules = inflated;
            RecyclerView recyclerView = (RecyclerView) mViewRules.findViewById(R.id.rv_stub);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            // The store adapter is built from mProjectCategoryList, which is non-null here because
            // every inflate call of this stub checks it first.
            mRulesPopAdapter = new ProjectCardSearchAdapter(getContextActivity(), mProjectCategoryList);
            mRulesPopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mSlidingLayer.closeLayer(true);
                    StoreEntity pojo = mProjectCategoryList.get(position);
                    mRulesPopAdapter.setChoosedId(pojo.getStoreCode());
                    mTvNearToFar.setText(pojo.getStoreName());
                    // The chosen store code replaces storeCode and the store-card query restarts
                    // from the first page.
                    storeCode = pojo.getStoreCode();
                    showLoading(true);
                    loadData(true);
                }
            });
            recyclerView.setAdapter(mRulesPopAdapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closing on pause means the menu is not left open when the fragment comes back.
        if (mSlidingLayer != null && mSlidingLayer.isOpened()) {
            mSlidingLayer.closeLayer(true);
        }
    }

    @Override
    public void showError(boolean isFirst, int code, String msg) {
        // A failed first page ends the refresh and switches the load view to state 3. A failed
        // later page only ends load-more and shows the message as a toast, keeping the rows
        // already shown.
        if (isFirst) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
            showToast(msg);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // The same load state 1 is shown whether or not this is a refresh; isRefresh is ignored.
        showLoadWithConvertor(1);
    }

    @Override
    public void showStoreCategory(List<StoreEntity> mProjectCategoryList) {
        // A null or empty store list switches to load state 2 and leaves the list null, so the
        // next loadData on the store tab asks for stores again.
        if (mProjectCategoryList == null || mProjectCategoryList.size() == 0) {
            showLoadWithConvertor(2);
            return;
        }
        this.mProjectCategoryList = mProjectCategoryList;
        storeCode = this.mProjectCategoryList.get(0).getStoreCode();
        mTvNearToFar.setText((this.mProjectCategoryList.get(0).getStoreName()));
        loadData(true);
        // The state-list stub is inflated here if still pending, so the state menu's view already
        // exists.
        if (mViewCategory == null) {
            mViewStubCategory.inflate();
        }
    }


    @Override
    public void showContent(boolean isFirst, BaseModel2<List<ProjectCardEntity>> model) {
        // A null model or empty records gives load state 2; otherwise state 4 is shown.
        if (model == null || model.getRecords().size() == 0) {
            showLoadWithConvertor(2);
        } else {
            showLoadWithConvertor(4);
        }

        // Ends whichever gesture started the request: the refresh header for page one, the footer
        // for later pages.
        if (isFirst) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (model == null) {
            return;
        }

        // Load-more stays enabled only while pages remain, for example current 1 of 3 allows it,
        // current 3 of 3 disables it, and current 1 with 0 pages also disables it.
        if (model.getCurrent() >= model.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        initAdapter(model.getRecords());
    }

}
