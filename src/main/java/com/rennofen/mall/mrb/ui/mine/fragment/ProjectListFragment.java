/*
 * Shows a paged, searchable list of projects for one of three page types. Its data comes from a
 * presenter, and the list can be narrowed by keyword, category, sort rule and a filter entity that
 * arrives over RxBus. Each path that changes these criteria (typing, picking a sort rule or
 * category, filter feedback) ends in loadData. loadData sends the page, the trimmed keyword,
 * mSortType, mType, mServerId and mFilterEntity to the presenter, which answers through
 * showContent, showError or showStoreCategory. The sort and category panels are ViewStubs inside a
 * SlidingLayer that are inflated only on first use, and onInflate builds their adapters.
 * mIsInvalidSearch lets code clear the search box without the text watcher starting a second load.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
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
import com.rennofen.mall.mrb.contract.mine.ProjectListContract;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectFilterEntity;
import com.rennofen.mall.mrb.entity.mine.QueryStateEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.ProjectTypeAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.QueryStatePopAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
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
 * Implements the contract view so the presenter can push list pages, errors and categories back
 * here. It also implements ViewStub.OnInflateListener so that both lazily inflated panels report
 * to onInflate.
 */
public class ProjectListFragment extends BaseTopFragment<ProjectListContract.View, ProjectListContract.Presenter>
        implements ProjectListContract.View, ViewStub.OnInflateListener {
    //ViewStub
    @BindView(R.id.vs_rules)
    ViewStub mViewStubRules;
    @BindView(R.id.vs_project_category)
    ViewStub mViewStubCategory;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.store_shadow_view)
    View mShadowView;
    /**
     * Hosts both the sort-rule panel and the category panel, and only one of them is made visible
     * at a time; mShadowView is shown while the layer is open.
     */
    @BindView(R.id.store_sliding_menu)
    SlidingLayer mSlidingLayer;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_down_all)
    ImageView mIvDownAll;
    @BindView(R.id.iv_down_near_far)
    ImageView mIvDownNearFar;
    @BindView(R.id.tv_all_menu)
    TextView mTvAllMenu;
    @BindView(R.id.tv_near_to_far)
    TextView mTvNearToFar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    //页面类型,0:待审核;1:已上架;2:未上架
    public static final int TYPE_ON_SALE = 1;
    public static final int TYPE_AUDITING = 0;
    public static final int TYPE_NOT_SHELF = 2;
    /**
     * Read from the "type" argument in initView; if there are no arguments it stays 0, which is
     * TYPE_AUDITING.
     */
    private int mType;
    private QueryStatePopAdapter mRulesPopAdapter;
    private ProjectTypeAdapter mParentCategoryAdapter;
    private ProjectTypeAdapter mChildCategoryAdapter;
    private View mViewRules;
    private View mViewCategory;
    private DelegateAdapter mDelegateAdapter;
    /**
     * The page number is 1-based: a refresh sets it to 1, a load-more increments it, and a failed
     * load-more steps it back in showError.
     */
    private int mPage = 1;
    private boolean mLoadingMore;//加载更多的请求未返回
    /**
     * Stays null until showStoreCategory runs; the category tab checks it for null to decide
     * between inflating the panel and requesting the data first.
     */
    private List<StoreCategoryEntity> mProjectCategoryList;
    /**
     * Sort id sent to the presenter; initView overwrites it with the page's default (1, 9 or 3),
     * and the rule panel and resetSort change it later.
     */
    private int mSortType = 1;
    /**
     * Category id sent to the presenter: 0 means all categories, a positive id is a child
     * category, and a negative id is the synthetic "全部" child of the parent whose id is its
     * absolute value.
     */
    private int mServerId = 0;
    /**
     * Stays null until the filter button creates it or a filter event delivers one; resetFilter
     * only clears its fields when it is non-null.
     */
    private ProjectFilterEntity mFilterEntity;
    /**
     * One-shot flag: set just before code calls setText("") on the search box, and consumed by the
     * watcher so that the programmatic clear does not start its own reload.
     */
    private boolean mIsInvalidSearch;

    @Subscribe(tags = {
            @Tag("BUS_TAG_PROJECT_FILTER_FEEDBACK")
    }, thread = EventThread.MAIN_THREAD)
    public void filter(ProjectFilterEntity filterEntity) {
        // The filter feedback event reaches every instance of this fragment, so only the page
        // whose type matches the entity applies it; this works because the filter button tags the
        // entity with mType.
        if (mType == filterEntity.getType()) {
            this.mFilterEntity = filterEntity;
            // Category and sort go back to their defaults before the new filter is applied, and
            // the keyword is cleared with the flag set, so the only request made is the one sent
            // below.
            resetSort();
            mIsInvalidSearch = true;
            mEtInput.setText("");
            showLoading(true);
            loadData(true);
        }
    }

    @Subscribe(tags = {
            @Tag("BUS_TAG_PROJECT_DELETE")
    }, thread = EventThread.MAIN_THREAD)
    public void delete(String ss) {
        // Only the not-on-shelf page reloads after a delete, from page 1 and without showing the
        // loading state.
        if (mType == TYPE_NOT_SHELF) {
            loadData(true);
        }
    }
    @Subscribe(tags = {
            @Tag("TAG_PROJECTLIST_REFRESH")
    }, thread = EventThread.MAIN_THREAD)
    public void onOrderCartDelete(String orderId) {
        // Every instance of this fragment reloads from page 1 with the loading state when this tag
        // is posted, whatever its type.
        showLoading(true);
        loadData(true);
    }

    private void initAdapter(List<ProjectContentEntity> projectContentEntities) {
        // The presenter builds the delegate sub-adapters for these records and this page type, and
        // setAdapters replaces the whole previous set before the adapter is notified.
        List<DelegateAdapter.Adapter> adapters = getPresenter().initModuleAdapter(projectContentEntities, mType);
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 recycled holders of view type 0 wait in the pool that is set on this
        // RecyclerView.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    private void initSlidingLayer() {
        // Only the layer setup is null-guarded; the stub listeners below are attached either way,
        // so both panels always report to onInflate.
        if (mSlidingLayer != null) {
            mSlidingLayer.setStickTo(SlidingLayer.STICK_TO_TOP);
            mSlidingLayer.setShadowSize(0);
            mSlidingLayer.setShadowDrawable(null);
            mSlidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {

                @Override
                public void onOpen() {
                    // The shadow view follows the layer: it is shown when opening starts and
                    // hidden on both close callbacks.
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
        mViewStubRules.setOnInflateListener(this);
        mViewStubCategory.setOnInflateListener(this);
    }

    /**
     * Stores the page type under "type", which is the key initView reads back.
     */
    public static ProjectListFragment newInstance(int type) {
        ProjectListFragment projectListFragment = new ProjectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        projectListFragment.setArguments(bundle);
        return projectListFragment;
    }


    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
        }
        // Sets each page type's default sort label and id: on sale uses 1, auditing uses 9 and not
        // on shelf uses 3. onInflate preselects these same ids in the rule list, and they are the
        // first entry that resetSort falls back to.
        if (mType == TYPE_ON_SALE) {
            //默认的排序方式是上架时间由近到远
            mTvNearToFar.setText("上架时间由近到远");
            mSortType = 1;
        } else if (mType == TYPE_AUDITING) {
            mTvNearToFar.setText("提交时间由近到远");
            mSortType = 9;
        } else if (mType == TYPE_NOT_SHELF) {
            mTvNearToFar.setText("创建时间由近到远");
            mSortType = 3;
        }

        setRefreshLayout(mRefreshLayout);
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
        // Reloading from the load-service state shows the loading state again and then asks for
        // page 1.
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initSlidingLayer();
        initRecyclerView();
        return false;
    }

    @Override
    protected void initEvent() {
        // Unless mIsInvalidSearch is set, every text change resets category, sort and filter and
        // reloads page 1 with the current keyword, so typing searches live.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mIvDel.setVisibility(View.GONE);
                } else {
                    mIvDel.setVisibility(View.VISIBLE);
                }
                // Example: a category tap sets the flag and calls setText(""). That change lands
                // here, the flag is cleared and no request is made, and the tap handler's own
                // loadData is the only request.
                if (!mIsInvalidSearch) {
                    resetSort();
                    resetFilter();
                    showLoading(true);
                    loadData(true);
                } else {
                    mIsInvalidSearch = false;
                    LogUtils.e("************无效搜索框搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_manage_view;
    }

    @Override
    public void loadData(boolean needRefresh) {
        // Example: a refresh asks for page 1, and two load-mores then ask for pages 2 and 3. If
        // the request for page 3 fails, showError sees mLoadingMore and steps mPage back to 2, so
        // the next load-more asks for page 3 again.
        if (needRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        mLoadingMore = !needRefresh;
        getPresenter().getProjectAll(needRefresh, mPage, mEtInput.getText().toString().trim(),
                mSortType, mType, mServerId, mFilterEntity);
    }

    @Override
    public void obtainData() {
        // The list is loaded first. Categories are then fetched with false so that the panel is
        // not inflated when they arrive; it is inflated only once the category tab asks for it.
        showLoading(true);
        //获取列表
        loadData(true);
        //获取分类数据
        getPresenter().getStoreList(false);
    }

    @OnClick({R.id.iv_search, R.id.iv_filter, R.id.iv_del, R.id.tv_search,
            R.id.tv_all_menu, R.id.tv_near_to_far})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within ClickUtils' double-click window are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search:
                // Closing any open panel first keeps the sliding layer from covering the search
                // row that is being toggled.
                if (mSlidingLayer.isOpened()) {
                    mSlidingLayer.closeLayer(true);
                }
                if (mRlSearch.getVisibility() == View.VISIBLE) {
                    mRlSearch.setVisibility(View.GONE);
                } else {
                    mRlSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_filter: //筛选
                if (mSlidingLayer.isOpened()) {
                    mSlidingLayer.closeLayer(true);
                }
                // The filter entity is created lazily and tagged with this page's type, so the
                // feedback event returning to filter() matches this page.
                if (mFilterEntity == null) {
                    mFilterEntity = new ProjectFilterEntity();
                    mFilterEntity.setType(mType);
                }
                RxBus.get().post("BUS_TAG_PROJECT_FILTER_OPEN", mFilterEntity);
                break;
            case R.id.iv_del:
                // Clears the keyword and reloads page 1 with the loading state.
                mEtInput.getText().clear();
                showLoading(true);
                loadData(true);
                break;
            case R.id.tv_search://搜索
                showLoading(true);
                loadData(true);
                break;
            // Category tab: if the layer is open with categories showing, it closes. If it is open
            // with rules showing, the rules are swapped for categories. If it is closed, it opens
            // on categories. The category stub is inflated only once mProjectCategoryList exists;
            // otherwise getStoreList(true) is called, and showStoreCategory inflates the panel
            // when the data arrives.
            case R.id.tv_all_menu:
                if (mSlidingLayer.isOpened()) {
                    if (mViewCategory != null && mViewCategory.getVisibility() == View.VISIBLE) {
                        mSlidingLayer.closeLayer(true);
                    } else if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                        mViewRules.setVisibility(View.GONE);
                        if (mViewCategory != null) {
                            mViewCategory.setVisibility(View.VISIBLE);
                        } else {
                            if (mProjectCategoryList != null) {
                                mViewStubCategory.inflate();
                            } else {
                                getPresenter().getStoreList(true);
                            }
                        }
                    }
                } else {
                    mSlidingLayer.openLayer(true);
                    if (mViewRules != null) mViewRules.setVisibility(View.GONE);
                    if (mViewCategory != null) {
                        mViewCategory.setVisibility(View.VISIBLE);
                    } else {
                        if (mProjectCategoryList != null) {
                            mViewStubCategory.inflate();
                        } else {
                            getPresenter().getStoreList(true);
                        }
                    }

                }
                break;
            // Sort tab, the mirror of the category tab: it closes the layer if rules are showing,
            // swaps from categories to rules, or opens on rules. The rule list needs no remote
            // data, so its stub is inflated directly.
            case R.id.tv_near_to_far:
                if (mSlidingLayer.isOpened()) {
                    if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                        mSlidingLayer.closeLayer(true);
                    } else if (mViewCategory != null && mViewCategory.getVisibility() == View.VISIBLE) {
                        mViewCategory.setVisibility(View.GONE);
                        if (mViewRules != null) {
                            mViewRules.setVisibility(View.VISIBLE);
                        } else {
                            mViewStubRules.inflate();
                        }
                    }
                } else {
                    // Categories are hidden before opening so that only the rule panel is visible
                    // in the layer.
                    if (mViewCategory != null) {
                        mViewCategory.setVisibility(View.GONE);
                    }
                    mSlidingLayer.openLayer(true);
                    if (mViewRules == null) {
                        mViewStubRules.inflate();
                    } else {
                        mViewRules.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showError(boolean refresh, int code, String error) {
        // A failed refresh swaps the page to an error state with reload. A failed load-more keeps
        // the list already shown, steps the page back so a retry asks for it again, and toasts.
        if (refresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            // The flag limits the page step-back to a load-more that was actually pending, and it
            // is cleared here so mPage is decremented only once for that request.
            if (mLoadingMore) {
                mLoadingMore = false;
                mPage--;
            }
            showToast(error);
        }
    }

    @Override
    public void showLoading(boolean needRefresh) {
        // The needRefresh argument is ignored; the same load state is shown for every call.
        showLoadWithConvertor(1);
    }

    @Override
    public ProjectListContract.Presenter createPresenter() {
        return new ProjectListContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<ProjectContentEntity>> data) {
        if (refresh) {
            mRefreshLayout.finishRefresh();
            // No more data once the current page reaches the page count. For example, current 3 of
            // 3 pages marks loading complete, while current 1 of 3 keeps load-more enabled.
            mRefreshLayout.setNoMoreData(data.getCurrent() < data.getPages() ? false : true);//是否全部加载完毕
        } else {
            mLoadingMore = false;
            // Finishes the load-more with no delay, marks it a success and passes the same
            // no-more-data test.
            mRefreshLayout.finishLoadMore(0, true, data.getCurrent() < data.getPages() ? false : true);//是否全部加载完毕
        }

        // A non-empty batch is handed to initAdapter; an empty one shows a different load state
        // and leaves the adapters as they were.
        if (data.getRecords().size() > 0) {
            showLoadWithConvertor(4);
            initAdapter(data.getRecords());
        } else {
            showLoadWithConvertor(2);
        }
        // Posts the page type and total count joined by a comma, for example "1,25" for the
        // on-sale page with 25 projects.
        RxBus.get().post("BUS_TAG_TAB_TITLE_CONTENT_COUNT", mType + "," + data.getTotal());
    }

    @Override
    public void showStoreCategory(boolean refresh, List<StoreCategoryEntity> storeCategoryEntities) {
        // The list is kept and changed in place. Each top-level category gets a synthetic "全部"
        // child at index 0 whose id is the negated parent id (parent 12 gets child -12) and which
        // carries the parent's name for the tab label. A "全部分类" entry with id 0 is then put in
        // front of the whole list.
        this.mProjectCategoryList = storeCategoryEntities;
        for (StoreCategoryEntity entity : mProjectCategoryList) {
            List<StoreCategoryEntity> children = entity.getChildren();
            if (children == null) {
                children = new ArrayList<>();
            }
            StoreCategoryEntity entity1 = new StoreCategoryEntity();
            entity1.setName("全部");
            entity1.setId(-entity.getId());
            entity1.setParentId(entity.getId());
            entity1.setParentName(entity.getName());
            children.add(0, entity1);
            entity.setChildren(children);
        }
        StoreCategoryEntity entity = new StoreCategoryEntity();
        entity.setName("全部分类");
        entity.setId(0);
        mProjectCategoryList.add(0, entity);
        // The panel is inflated here only when a category tab asked for it (refresh is true) and
        // it has not been inflated yet.
        if (refresh && mViewCategory == null) {
            mViewStubCategory.inflate();
        }
    }


    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The rule list starts with a type-specific entry only for on sale (1) or auditing (9),
        // followed by 3, 5, 7 and 8. So for each page type its first entry is that page's default
        // sort, which resetSort relies on.
        if (stub.getId() == R.id.vs_rules) {
            mViewRules = inflated;
            RecyclerView rv = mViewRules.findViewById(R.id.rv_stub);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            List<QueryStateEntity> dataList = new ArrayList<>();
            if (mType == TYPE_ON_SALE) {
                dataList.add(new QueryStateEntity(1, "上架时间由近到远"));
            } else if (mType == TYPE_AUDITING) {
                dataList.add(new QueryStateEntity(9, "提交时间由近到远"));
            }
            dataList.add(new QueryStateEntity(3, "创建时间由近到远"));
            dataList.add(new QueryStateEntity(5, "销量从高到低"));
            dataList.add(new QueryStateEntity(7, "价格从高到低"));
            dataList.add(new QueryStateEntity(8, "价格从低到高"));
            mRulesPopAdapter = new QueryStatePopAdapter(getContextActivity(), dataList);
            mRulesPopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Choosing a rule closes the panel, marks and labels the choice, stores its id
                    // as the sort, clears the filter fields and the keyword (with the flag set),
                    // and reloads page 1. The category choice is kept.
                    mSlidingLayer.closeLayer(true);
                    QueryStateEntity queryStateEntity = dataList.get(position);
                    mRulesPopAdapter.setChoosedId(queryStateEntity.getId());
                    mTvNearToFar.setText(queryStateEntity.getName());
                    mSortType = queryStateEntity.getId();

                    resetFilter();

                    mIsInvalidSearch = true;
                    mEtInput.setText("");
                    showLoading(true);
                    loadData(true);
                }
            });
            rv.setAdapter(mRulesPopAdapter);
            //按页面类型选中默认的排序方式
            if (mType == TYPE_ON_SALE) {
                mRulesPopAdapter.setChoosedId(1);
            } else if (mType == TYPE_AUDITING) {
                mRulesPopAdapter.setChoosedId(9);
            } else {
                mRulesPopAdapter.setChoosedId(3);
            }

        } else if (stub.getId() == R.id.vs_project_category) {
            // The parent list shows the whole category list. The child list starts with the
            // children of entry 0, the "全部分类" item, and has the first parent marked.
            mViewCategory = inflated;
            RecyclerView parentRecycler = mViewCategory.findViewById(R.id.rv_parent);
            RecyclerView rcChild = mViewCategory.findViewById(R.id.rv_child);

            parentRecycler.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            rcChild.setLayoutManager(new LinearLayoutManager(getContextActivity()));

            mParentCategoryAdapter = new ProjectTypeAdapter(getContextActivity(), mProjectCategoryList, true);
            mChildCategoryAdapter = new ProjectTypeAdapter(getContextActivity(), new ArrayList<>(), false);
            List<StoreCategoryEntity> children = mProjectCategoryList.get(0).getChildren();
            mChildCategoryAdapter.setDataChange(children);
            mChildCategoryAdapter.setParentSelPosition(0);
            mParentCategoryAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mParentCategoryAdapter.setSelPosition(position);
                    mParentCategoryAdapter.notifyDataSetChanged();
                    StoreCategoryEntity categoryEntity = mProjectCategoryList.get(position);
                    List<StoreCategoryEntity> children = categoryEntity.getChildren();
                    // Picking "全部分类" at position 0 resets the category to 0 and reloads at once.
                    // Picking any other parent only shows its children without reloading, and a
                    // request is sent only when a child is tapped.
                    if (position == 0) {
                        //一级第一个选择“全部分类”,清除二级选择状态
                        mChildCategoryAdapter.setSelPosition(-1);
                        mSlidingLayer.closeLayer(true);
                        mTvAllMenu.setText("全部分类");
                        mServerId = 0;
                        resetFilter();
                        mIsInvalidSearch = true;
                        mEtInput.setText("");
                        showLoading(true);
                        loadData(true);
                    } else {
                        if (children != null && children.size() > 0) {
                            // Marks the child whose id equals mServerId, or marks none. For
                            // example, if mServerId is -12 and parent 12 is opened, its synthetic
                            // "全部" child at index 0 matches and gets selection 0.
                            for (int i = 0; i < children.size(); i++) {
                                StoreCategoryEntity entity = children.get(i);
                                if (entity.getId() == mServerId) {
                                    mChildCategoryAdapter.setSelPosition(i);
                                    break;
                                } else {
                                    mChildCategoryAdapter.setSelPosition(-1);
                                }
                            }
                        } else {
                            mChildCategoryAdapter.setSelPosition(-1);
                        }
                    }
                    // In both branches the child list switches to the tapped parent's children,
                    // and the parent position is recorded.
                    mChildCategoryAdapter.setParentSelPosition(position);
                    mChildCategoryAdapter.setDataChange(children);
                }
            });
            mChildCategoryAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mChildCategoryAdapter.setSelPosition(position);
                    mChildCategoryAdapter.notifyDataSetChanged();
                    // Example: tapping the synthetic child with id -12 sends -12 as the category
                    // and labels the tab with the parent's name, while a real child with a
                    // positive id labels it with its own name.
                    List<StoreCategoryEntity> childrenList = mChildCategoryAdapter.getDataList();
                    if (childrenList != null) {
                        StoreCategoryEntity entity = childrenList.get(position);
                        mServerId = entity.getId();
                        if (mServerId < 0) {
                            mTvAllMenu.setText(entity.getParentName());
                        } else {
                            mTvAllMenu.setText(entity.getName());
                        }
                        resetFilter();
                        mIsInvalidSearch = true;
                        mEtInput.setText("");
                        showLoading(true);
                        loadData(true);
                    }
                    // The panel closes on every child tap, even when the child list is null and no
                    // request is made.
                    mSlidingLayer.closeLayer(true);
                }
            });
            parentRecycler.setAdapter(mParentCategoryAdapter);
            rcChild.setAdapter(mChildCategoryAdapter);
        }

    }

    /**
     * 清空筛选条件
     */
    private void resetFilter() {
        // Clears only the employee type, store codes and gender labels. The entity's type stays
        // set, so later filter events still match this page.
        if (mFilterEntity != null) {
            mFilterEntity.setSelectEmployeeType(-1);
            mFilterEntity.setStoreCodes(null);
            mFilterEntity.setGenderLabels(null);
        }

    }

    /**
     * 重置分类和排序条件
     */
    private void resetSort() {
        // Only resets panels that have been inflated. This is enough because mServerId can only
        // become non-zero through the category panel and mSortType only changes through the rule
        // panel.
        if (mParentCategoryAdapter != null) {
            mTvAllMenu.setText("全部分类");
            mServerId = 0;

            //一级清空，二级全部展示
            mParentCategoryAdapter.setSelPosition(0);
            mParentCategoryAdapter.notifyDataSetChanged();
            // 二级清空
            mChildCategoryAdapter.setSelPosition(-1);
            mChildCategoryAdapter.setParentSelPosition(0);
            List<StoreCategoryEntity> children = mProjectCategoryList.get(0).getChildren();
            mChildCategoryAdapter.setDataChange(children);
        }
        if (mRulesPopAdapter != null) {
            //设置为默认的排序方式：列表第一项
            List<QueryStateEntity> dataList = mRulesPopAdapter.getDataList();
            // Entry 0 is the page type's default sort, as built in onInflate, so this restores the
            // same id that initView chose.
            QueryStateEntity queryStateEntity = dataList.get(0);
            mTvNearToFar.setText(queryStateEntity.getName());
            mSortType = queryStateEntity.getId();
            mRulesPopAdapter.setChoosedId(mSortType);
        }
    }

    @Override
    public FragmentManager getFragManager() {
        // Gives the presenter this fragment's FragmentManager through the contract.
        return getFragmentManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the layer when the fragment pauses also hides the shadow through the close
        // callbacks, so the page does not come back with a panel still open.
        if (mSlidingLayer != null && mSlidingLayer.isOpened()) {
            mSlidingLayer.closeLayer(true);
        }
    }
}
