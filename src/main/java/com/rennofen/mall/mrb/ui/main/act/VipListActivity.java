/*
 * Lists VIP members page by page, searchable by text and, for employee types 1 and 2, filterable
 * by store through a sliding side panel. initView wires pull-to-refresh, load-more and the
 * load-state service. obtainData and every filter change go through loadData, which passes the
 * search text and the selected store code to the presenter. The presenter answers through
 * showContent, showStoreList and showError. The store panel is inflated from a ViewStub on its
 * first open and reads mStoreList, which showStoreList refills; an event-bus tag for an added VIP
 * triggers a first-page reload.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.rennofen.mall.mrb.contract.main.VipListContract;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.entity.response.VipInfoEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.ProjectCardSearchAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.blankj.utilcode.util.CollectionUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/vip/vipList")
public class VipListActivity extends BaseTopActivity<VipListContract.View, VipListContract.Presenter>
        implements VipListContract.View, ViewStub.OnInflateListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_stores)
    TextView tvStores;
    @BindView(R.id.store_shadow_view)
    View mShadowView;
    @BindView(R.id.vs_project_category)
    ViewStub mViewStubCategory;
    @BindView(R.id.store_sliding_menu)
    SlidingLayer mSlidingLayer;
    /**
     * After each showContent this holds at most one child adapter, because it is cleared before
     * the new one is added.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Null until a store is picked in the panel, so the first loads pass null as the store code.
     */
    private String mSelectedStoreCode;
    private ProjectCardSearchAdapter mStoreAdapter;
    /**
     * Set by onInflate. A non-null value means the ViewStub has already been inflated and must not
     * be inflated again.
     */
    private View mStoresView;
    /**
     * Backing list for the store panel. After showStoreList, index 0 is the added 全部 item,
     * followed by the server's stores.
     */
    private List<StoreEntity> mStoreList = new ArrayList<>();
    /**
     * Cached in initView and reused by obtainData to decide whether to fetch the store list.
     */
    private int mCurrentEmpType;

    @Override
    protected void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including each typed character, shows the loading state and
                // requests the first page with the current trimmed text.
                showLoading(true);
                loadData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mCurrentEmpType = UserUtils.getUserSelectedEmployeeType();
        // only employee types 1 and 2 may switch between stores
        if (mCurrentEmpType == 1 || mCurrentEmpType == 2) {
            tvStores.setVisibility(View.VISIBLE);
        } else {
            tvStores.setVisibility(View.GONE);
        }

        // Pull-to-refresh reloads page one. Load-more asks the presenter for the next page with
        // the same filters.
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

        // The load service wraps refreshLayout. Its retry action reruns obtainData, which also
        // refetches the store list for types 1 and 2.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // The add button stays visible only if the list holds the wildcard "*:*:*" or
        // "vipMember:add"; a list with neither, including an empty one, hides it.
        List<String> userPermissions = UserUtils.getUserPermissions();
        if(!userPermissions.contains("*:*:*") && !userPermissions.contains("vipMember:add")){
            ivAdd.setVisibility(View.GONE);
        }

        initRecyclerView();
        initSlidingLayer();
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);

        //设置回收复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 40 recycled holders in this pool, while other types keep the
        // pool's default limit.
        viewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    private void initSlidingLayer() {
        if (mSlidingLayer != null) {
            mSlidingLayer.setStickTo(-3);
            mSlidingLayer.setShadowSize(0);
            mSlidingLayer.setShadowDrawable(null);
            // The shadow view appears when the panel starts opening, and is hidden both when
            // closing starts and once it is closed.
            mSlidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
                @Override
                public void onOpen() {
                    mShadowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onShowPreview() {

                }

                @Override
                public void onClose() {
                    mShadowView.setVisibility(View.GONE);
                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onPreviewShowed() {

                }

                @Override
                public void onClosed() {
                    mShadowView.setVisibility(View.GONE);
                }
            });
        }
        // Registered before any inflate, so onInflate sees the stub's single inflation.
        mViewStubCategory.setOnInflateListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_list;
    }

    @NonNull
    @Override
    public VipListContract.Presenter createPresenter() {
        return new VipListContract.Presenter();
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
        // The store list is requested under the same employee-type rule that makes tvStores
        // visible.
        if(mCurrentEmpType == 1 || mCurrentEmpType == 2){
            getPresenter().getStoreListV2();
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Every request reads the current trimmed search text and the last chosen store code, so
        // the search and store filters combine.
        getPresenter().getData(isRefresh,etSearch.getText().toString().trim(), mSelectedStoreCode);
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<VipInfoEntity>> data) {
        // Picks load state 4 when the page has records and state 2 when it is empty.
        if (data.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            // Load-more ends with no-more-data set once the current page reaches the page count.
            // For example, page 3 of 3 stops further loading, while page 2 of 3 allows it.
            refreshLayout.finishLoadMore(0, true, data.getCurrent() >= data.getPages());
        }
        // The shown list is replaced by the adapter the presenter builds for these records.
        mDelegateAdapter.clear();//清空
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(data.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStoreList(List<StoreEntity> list) {
        // A first entry named 全部 with an empty store code is prepended, so picking it sets
        // mSelectedStoreCode to an empty string rather than null.
        StoreEntity item = new StoreEntity();
        item.setStoreCode("");
        item.setStoreName("全部");
        // Refilled in place rather than reassigned, because the store adapter was built with this
        // list object and onItemClick indexes into it. If the panel has not been inflated yet, the
        // adapter is built later from the filled list.
        mStoreList.clear();
        mStoreList.add(item);
        if (!CollectionUtils.isEmpty(list)) {
            mStoreList.addAll(list);
        }
        if (mStoreAdapter != null) {
            mStoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // A failed refresh ends the refresh and switches to load state 3. A failed load-more only
        // ends the load-more and leaves the current items visible. The message is toasted in both
        // cases.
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
        // Ignores isRefresh and always switches to load state 1.
        showLoadWithConvertor(1);
    }

    @OnClick({R.id.iv_add,R.id.tv_stores})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                ARouterUtils.navigation("/vip/addVip");
                break;
            case R.id.tv_stores:
                // Toggles the panel. The first open inflates the stub, which runs onInflate and
                // sets mStoresView, so later opens skip inflation; a ViewStub can be inflated only
                // once.
                if (!mSlidingLayer.isOpened()) {
                    if (mStoresView == null) {
                        mViewStubCategory.inflate();
                    }
                    mSlidingLayer.openLayer(true);
                } else {
                    mSlidingLayer.closeLayer(true);
                }
                break;
        }
    }

    @Subscribe(tags = {
            @Tag("BUS_TAG_ADD_VIP")
    }, thread = EventThread.MAIN_THREAD)
    public void refresh(Object o) {
        // Runs on the main thread when an event tagged BUS_TAG_ADD_VIP is posted. It reloads the
        // first page with the current filters without showing the loading state.
        loadData(true);
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Only the store stub is handled. Its RecyclerView shows mStoreList and has nested
        // scrolling turned off inside the panel.
        if (stub.getId() == R.id.vs_project_category) {
            mStoresView = inflated;
            RecyclerView rvStub = (RecyclerView) inflated.findViewById(R.id.rv_stub);
            rvStub.setNestedScrollingEnabled(false);
            rvStub.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            mStoreAdapter = new ProjectCardSearchAdapter(getContextActivity(), mStoreList);
            mStoreAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Closes the panel first, then updates the choice, the label and the store
                    // code before reloading the first page with the new code.
                    mSlidingLayer.closeLayer(true);
                    StoreEntity storeItem = mStoreList.get(position);
                    mStoreAdapter.setChoosedId(storeItem.getStoreCode());
                    tvStores.setText(storeItem.getStoreName());
                    mSelectedStoreCode = storeItem.getStoreCode();
                    showLoading(true);
                    loadData(true);
                }
            });
            rvStub.setAdapter(mStoreAdapter);
        }
    }
}
