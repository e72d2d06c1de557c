/*
 * Lets the user pick projects from a paged, searchable list that is filtered by a store category
 * and ordered by a sort rule, then hands the choice back to the calling screen with result code 1.
 * The presenter fetches the pages and the category tree. loadData builds each request from the
 * search text, mSortType, mServerId and an employee type, and showContent and showError show the
 * answers. A sliding layer holds two panels, category and sort, which are inflated from ViewStubs
 * on first use and both set up in onInflate; only one panel is shown at a time.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CommentChooseProjectContract;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.entity.mine.QueryStateEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.ProjectTypeAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.QueryStatePopAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CommentChooseProjectActivity extends BaseTopActivity<CommentChooseProjectContract.View, CommentChooseProjectContract.Presenter> implements CommentChooseProjectContract.View, ViewStub.OnInflateListener {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.sliding_menu)
    SlidingLayer slidingMenu;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vs_project_category)
    ViewStub vsProjectCategory;
    @BindView(R.id.vs_rules)
    ViewStub vsRules;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private View mViewCategory, mViewRules;
    private ProjectTypeAdapter mParentCategoryAdapter, mChildCategoryAdapter;
    /**
     * Screen mode from the "type" extra. 0 is a single pick that sends employee type -1. From 2
     * up, the bottom confirm bar and preselected cards are used. 5 returns the selection directly;
     * other values from 2 up pass it to ItemSelectedActivity with cardType mType - 1.
     */
    private int mType;
    /**
     * 0 means all categories. A negative value is the synthetic "all" child of a parent, holding
     * the parent id negated. A positive value is a real child category id.
     */
    private int mServerId = 0;                          //选择的店铺服务id
    private List<StoreCategoryEntity> mProjectCategoryList;
    private QueryStatePopAdapter mRulesPopAdapter;
    /**
     * Holds one of the five ids built in the sort panel; it starts at 1, the first entry.
     */
    private int mSortType = 1;                          //1:上架时间由近到远 3:创建时间由近到远 5:销量从高到低 7:价格从高到低 8:价格从低到高
    private boolean mIsCanModify;
    private int mCurrentEmpType;
    /**
     * One-shot flag set just before a filter change clears the search box, so that the text
     * watcher skips its next callback instead of starting a second load.
     */
    private boolean mIsInvalidSearch;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Both counts are read from the launching intent only when mType >= 2 and are forwarded
     * unchanged in every multi-select result.
     */
    private int serviceNum;
    private int serviceNumType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_choose_project;
    }

    @NonNull
    @Override
    public CommentChooseProjectContract.Presenter createPresenter() {
        return new CommentChooseProjectContract.Presenter();
    }

    /**
     * Uses a VirtualLayoutManager with a DelegateAdapter, so showContent can swap the whole list
     * by replacing sub-adapters. The shared pool keeps up to 40 recycled views of view type 0.
     */
    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    /**
     * Both stubs report to this activity's onInflate, so the listeners must be set here, before
     * any inflate() call from onViewClicked or showProjectCategory. The open and close callbacks
     * keep shadowView visible only while the layer is open.
     */
    private void initSlidingLayer() {
        if (slidingMenu != null) {
            slidingMenu.setStickTo(-3);
            slidingMenu.setShadowSize(0);
            slidingMenu.setShadowDrawable(null);
            slidingMenu.setOnInteractListener(new SlidingLayer.OnInteractListener() {
                @Override
                public void onOpen() {
                    shadowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onShowPreview() {

                }

                @Override
                public void onClose() {
                    shadowView.setVisibility(View.GONE);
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
                }
            });
        }
        vsRules.setOnInflateListener(this);
        vsProjectCategory.setOnInflateListener(this);
    }

    /**
     * Sets both filters back to their first entries. Each panel is reset only after it has been
     * inflated, because its adapter is null before then. Category index 0 is the synthetic "all
     * categories" entry that showProjectCategory inserts.
     */
    private void resetSort() {
        if (mParentCategoryAdapter != null) {
            tvCategory.setText("全部分类");
            mServerId = 0;
            mParentCategoryAdapter.setSelPosition(0);
            mParentCategoryAdapter.notifyDataSetChanged();
            mChildCategoryAdapter.setSelPosition(-1);
            mChildCategoryAdapter.setParentSelPosition(0);
            mChildCategoryAdapter.setDataChange(mProjectCategoryList.get(0).getChildren());
        }
        if (mRulesPopAdapter != null) {
            // Entry 0 of the sort list is id 1, so after a reset mSortType is back to its default.
            QueryStateEntity entity = mRulesPopAdapter.getDataList().get(0);
            tvSort.setText(entity.getName());
            mSortType = entity.getId();
            mRulesPopAdapter.setChoosedId(mSortType);
        }
    }

    @Override
    public void choosed(ProjectContentEntity mProjectContentEntity) {
        Intent data = new Intent();
        data.putExtra("data", mProjectContentEntity);
        setResult(1, data);
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }

    @Override
    protected void initEvent() {
        // Any typed change resets both filters and reloads page one, so a search always runs
        // against all categories in the default order.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!mIsInvalidSearch) {
                    resetSort();
                    showLoading(true);
                    loadData(true);
                } else {
                    // The flag is cleared here, so only the one callback that follows a
                    // programmatic clear is skipped.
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
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A missing "type" extra gives 0, the single-pick mode.
        mType = getIntent().getIntExtra("type", 0);
        if (mType != 0) {
            mIsCanModify = getIntent().getBooleanExtra("canModify", true);
            mCurrentEmpType = UserUtils.getUserSelectedEmployeeType();
        }
        // Multi-select modes show the confirm bar. Any preselected cards are handed to the
        // presenter first, so they count toward the 1 to 20 limit checked in onViewClicked.
        if (mType >= 2) {
            ll_bottom.setVisibility(View.VISIBLE);
            ArrayList<ProjectCardEntity.ProjectCardListBean> projectEntityArrayList = (ArrayList<ProjectCardEntity.ProjectCardListBean>) getIntent().getSerializableExtra("projectEntityArrayList");
            if (projectEntityArrayList != null && projectEntityArrayList.size() != 0) {
                getPresenter().setSelectProject(projectEntityArrayList);
            }
            serviceNumType = getIntent().getIntExtra("serviceNumType", 0);
            serviceNum = getIntent().getIntExtra("serviceNum", 0);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        setRefreshLayout(refreshLayout);
        // Pull-to-refresh requests page one again. Load-more asks the presenter for the next page
        // through loadData(false).
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                CommentChooseProjectActivity.this.loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                CommentChooseProjectActivity.this.loadData(false);
            }
        });
        // The retry action of the load-state view shows the loading state and reloads page one.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initSlidingLayer();
        initRecyclerView();
    }


    @Override
    public void loadData(boolean isRefresh) {
        if (mType == 0) {
            getPresenter().getData(isRefresh, etSearch.getText().toString().trim(), mSortType, mServerId, -1);
        } else {
            getPresenter().getData(isRefresh, etSearch.getText().toString().trim(), mSortType, mServerId, mCurrentEmpType);
        }

    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
        getPresenter().getProjectCategory(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is the ItemSelectedActivity launch from onViewClicked. Its list and
        // counts are relayed under "data", "serviceNum" and "serviceNumType", the same keys as the
        // mType 5 path, and this screen then closes.
        if (requestCode == 1 && data != null) {
            ArrayList<ProjectContentEntity> projectContentEntities = (ArrayList<ProjectContentEntity>) data.getSerializableExtra("projectList");
            int serviceNum = data.getIntExtra("serviceNum", 0);
            int serviceNumType = data.getIntExtra("serviceNumType", 0);
            Intent intent = new Intent();
            intent.putExtra("data", projectContentEntities);
            intent.putExtra("serviceNum", serviceNum);
            intent.putExtra("serviceNumType", serviceNumType);
            setResult(1, intent);
            ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        if (stub.getId() == R.id.vs_rules) {
            mViewRules = inflated;
            RecyclerView rvStub = inflated.findViewById(R.id.rv_stub);
            rvStub.setNestedScrollingEnabled(false);
            rvStub.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            // The ids written here are the sort codes that mSortType sends to the presenter.
            List<QueryStateEntity> dataList = new ArrayList<>();
            dataList.add(new QueryStateEntity(1, "上架时间由近到远"));
            dataList.add(new QueryStateEntity(3, "创建时间由近到远"));
            dataList.add(new QueryStateEntity(5, "销量从高到低"));
            dataList.add(new QueryStateEntity(7, "价格从高到低"));
            dataList.add(new QueryStateEntity(8, "价格从低到高"));
            mRulesPopAdapter = new QueryStatePopAdapter(getContextActivity(), dataList);
            mRulesPopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Choosing a rule closes the layer, updates the label and mSortType, clears
                    // the search box behind the skip flag, and reloads page one.
                    slidingMenu.closeLayer(true);

                    QueryStateEntity entity = dataList.get(position);
                    mRulesPopAdapter.setChoosedId(entity.getId());
                    tvSort.setText(entity.getName());
                    mSortType = entity.getId();
                    mIsInvalidSearch = true;
                    etSearch.setText("");
                    showLoading(true);
                    loadData(true);
                }
            });
            rvStub.setAdapter(mRulesPopAdapter);
            // Highlights id 1 to match mSortType. That value cannot have changed yet, because only
            // this adapter and resetSort change it, and resetSort needs the adapter.
            mRulesPopAdapter.setChoosedId(1);
        } else if (stub.getId() == R.id.vs_project_category) {
            // Needs mProjectCategoryList to be set, which is why every inflate of this stub is
            // guarded by a null check or comes from showProjectCategory.
            mViewCategory = inflated;
            RecyclerView rvParent = inflated.findViewById(R.id.rv_parent);
            RecyclerView rvChild = inflated.findViewById(R.id.rv_child);
            rvParent.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            rvChild.setLayoutManager(new LinearLayoutManager(getContextActivity()));
            // The parent adapter shares the category list itself. The child adapter starts with
            // the children of entry 0.
            mParentCategoryAdapter = new ProjectTypeAdapter(getContextActivity(), mProjectCategoryList, true);
            mChildCategoryAdapter = new ProjectTypeAdapter(getContextActivity(), new ArrayList<>(), false);
            mChildCategoryAdapter.setDataChange(mProjectCategoryList.get(0).getChildren());
            mChildCategoryAdapter.setParentSelPosition(0);
            mParentCategoryAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    mParentCategoryAdapter.setSelPosition(position);
                    mParentCategoryAdapter.notifyDataSetChanged();

                    List<StoreCategoryEntity> childrens = mProjectCategoryList.get(position).getChildren();
                    // Entry 0 is "all categories". Tapping it applies the filter at once:
                    // mServerId becomes 0 and page one reloads. Tapping any other parent only
                    // shows its children and leaves the filter alone until a child is picked.
                    if (position == 0) {
                        mChildCategoryAdapter.setSelPosition(-1);
                        slidingMenu.closeLayer(true);

                        tvCategory.setText("全部分类");
                        mServerId = 0;
                        mIsInvalidSearch = true;
                        etSearch.setText("");
                        showLoading(true);
                        loadData(true);
                    } else {
                        //循环遍历所有的子服务
                        if (childrens != null && childrens.size() > 0) {
                            // Highlights the child that matches the current filter, if any.
                            // Example: mServerId 12 with children [-4 "all", 12, 15] selects index
                            // 1. With mServerId 0, no id matches, so the selection stays at -1.
                            for (int i = 0; i < childrens.size(); i++) {
                                StoreCategoryEntity storeCategoryEntity = childrens.get(i);
                                if (storeCategoryEntity.getId() == mServerId) {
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
                    // The child list always switches to the tapped parent's children, including
                    // for entry 0.
                    mChildCategoryAdapter.setParentSelPosition(position);
                    mChildCategoryAdapter.setDataChange(childrens);
                }
            });
            mChildCategoryAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Applies the tapped child as the filter. Example: the "all" child of parent 4
                    // has id -4, so mServerId becomes -4 and the label shows the parent's name; a
                    // real child with id 15 shows its own name.
                    mChildCategoryAdapter.setSelPosition(position);
                    mChildCategoryAdapter.notifyDataSetChanged();

                    List<StoreCategoryEntity> list = mChildCategoryAdapter.getDataList();
                    if (list != null) {
                        StoreCategoryEntity item = list.get(position);
                        mServerId = item.getId();
                        //判断是否子项，负数为全部
                        if (mServerId < 0) {
                            tvCategory.setText(item.getParentName());
                        } else {
                            tvCategory.setText(item.getName());
                        }

                        mIsInvalidSearch = true;
                        etSearch.setText("");
                        showLoading(true);
                        loadData(true);
                    }
                    // The layer closes even when the child list is null.
                    slidingMenu.closeLayer(true);
                }
            });

            rvParent.setAdapter(mParentCategoryAdapter);
            rvChild.setAdapter(mChildCategoryAdapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (slidingMenu != null && slidingMenu.isOpened()) {
            slidingMenu.closeLayer(true);
        }
    }

    @OnClick({R.id.ll_bottom, R.id.tv_category, R.id.tv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                // The confirm bar accepts only 1 to 20 selected projects and shows a toast
                // otherwise.
                if (getPresenter().getSelectProject() == null || getPresenter().getSelectProject().size() == 0 || getPresenter().getSelectProject().size() > 20) {
                    showToast("请选择1到20个项目");
                    return;
                }
                // Mode 5 returns the selection directly. Other modes pass it to
                // ItemSelectedActivity, for example cardType 2 when mType is 3, and relay that
                // screen's answer in onActivityResult.
                if (mType == 5) {
                    Intent indent = new Intent();
                    indent.putExtra("data", getPresenter().getSelectProject());
                    indent.putExtra("serviceNum", serviceNum);
                    indent.putExtra("serviceNumType", serviceNumType);
                    setResult(1, indent);
                    ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                } else {
                    Intent intent = new Intent(this, ItemSelectedActivity.class);
                    intent.putExtra("projectList", getPresenter().getSelectProject());
                    intent.putExtra("serviceNum", serviceNum);
                    intent.putExtra("serviceNumType", serviceNumType);
                    intent.putExtra("cardType", mType - 1);
                    startActivityForResult(intent, 1);
                }
                break;
            // If the layer is open with the category panel showing, the layer closes. If it is
            // open with the sort panel showing, the panels swap. If it is closed, it opens on the
            // category panel. When the panel is not built yet, it is inflated if the data is
            // loaded; otherwise the data is fetched with shouldInflate true, so
            // showProjectCategory inflates it when the data arrives.
            case R.id.tv_category:
                if (slidingMenu.isOpened()) {
                    if (mViewCategory != null && mViewCategory.getVisibility() == View.VISIBLE) {
                        slidingMenu.closeLayer(true);
                    } else {
                        if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                            mViewRules.setVisibility(View.GONE);
                            if (mViewCategory != null) {
                                mViewCategory.setVisibility(View.VISIBLE);
                            } else {
                                if (mProjectCategoryList != null) {
                                    vsProjectCategory.inflate();
                                } else {
                                    getPresenter().getProjectCategory(true);
                                }
                            }
                        }
                    }
                } else {
                    slidingMenu.openLayer(true);
                    if (mViewRules != null) {
                        mViewRules.setVisibility(View.GONE);
                    }
                    if (mViewCategory == null) {
                        if (mProjectCategoryList != null) {
                            vsProjectCategory.inflate();
                        } else {
                            getPresenter().getProjectCategory(true);
                        }
                    } else {
                        mViewCategory.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Mirrors the category toggle. The sort panel needs no server data, so its stub is
            // inflated directly.
            case R.id.tv_sort:
                if (slidingMenu.isOpened()) {
                    if (mViewRules != null && mViewRules.getVisibility() == View.VISIBLE) {
                        slidingMenu.closeLayer(true);
                    } else {
                        if (mViewCategory != null && mViewCategory.getVisibility() == View.VISIBLE) {
                            mViewCategory.setVisibility(View.GONE);
                            if (mViewRules != null) {
                                mViewRules.setVisibility(View.VISIBLE);
                            } else {
                                vsRules.inflate();
                            }
                        }
                    }
                } else {
                    if (mViewCategory != null) {
                        mViewCategory.setVisibility(View.GONE);
                    }
                    slidingMenu.openLayer(true);
                    if (mViewRules == null) {
                        vsRules.inflate();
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
    public void showError(boolean isRefresh, int code, String msg) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            showToast(msg);
        }
    }

    @Override
    public void showLoading(boolean shouldClean) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showProjectCategory(boolean shouldInflate, List<StoreCategoryEntity> entities) {
        mProjectCategoryList = entities;
        //遍历所有的数据，给每个分类的子列表开头添加“全部”项，其id为父分类id的负数
        for (StoreCategoryEntity item : mProjectCategoryList) {
            //获取子列表
            List<StoreCategoryEntity> childrens = item.getChildren();
            if (childrens == null) {
                childrens = new ArrayList<>();
            }
            //制造一个"全部"分类
            StoreCategoryEntity itemChild = new StoreCategoryEntity();
            itemChild.setName("全部");
            //赋值负数
            itemChild.setId(-item.getId());
            itemChild.setParentId(item.getId());
            itemChild.setParentName(item.getName());
            childrens.add(0, itemChild);
            item.setChildren(childrens);
        }
        StoreCategoryEntity all = new StoreCategoryEntity();
        all.setName("全部分类");
        all.setId(0);
        mProjectCategoryList.add(0, all);
        // Inflates only when a tap on the category label asked for the data and the panel does not
        // exist yet.
        if (shouldInflate && mViewCategory == null) {
            vsProjectCategory.inflate();
        }
    }

    @Override
    public void showContent(boolean isRefresh,  BaseModel2<List<ProjectContentEntity>> data) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(data.getCurrent() < data.getPages() ? false : true);
        } else {
            mRefreshLayout.finishLoadMore(0, true, data.getCurrent() < data.getPages() ? false : true);
        }
        if (data.getRecords().size() > 0) {
            showLoadWithConvertor(4);
            mDelegateAdapter.clear();
            mDelegateAdapter.addAdapter(getPresenter().initAdapter(data.getRecords(), mType));
            mDelegateAdapter.notifyDataSetChanged();
        } else {
            showLoadWithConvertor(2);
        }
    }
}
