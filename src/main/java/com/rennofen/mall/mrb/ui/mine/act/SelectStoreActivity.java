/*
 * Shows an organization tree of project, brand or store entries in a RecyclerView and returns the
 * stores the user ticked to the caller. initView reads the launch extras and sets up
 * pull-to-refresh and the vlayout adapter. obtainData, refresh and reload all go to loadData,
 * which asks the presenter for a tree chosen by type. showContent pre-marks the stores passed in
 * as "storeList", keeps the tree in dataBean and installs the presenter's sub-adapters. The
 * confirm button walks dataBean for ticked entries and returns them as "storeList" with RESULT_OK.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.SelectStoreContract;
import com.rennofen.mall.mrb.entity.mine.OrganizationEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectStoreModel;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/selectstore")
public class SelectStoreActivity extends BaseTopActivity<SelectStoreContract.View, SelectStoreContract.Presenter> implements
        SelectStoreContract.View {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Selects the query in loadData, where 0 loads by serverId and 1 by serverList. It is also
     * passed to initAdapters.
     */
    @Autowired
    public int type;
    @Autowired
    public int serverId;
    //已选择的门店，用于回显选中状态
    private ArrayList<ProjectStoreModel> storeList;
    /**
     * Service ids used for the type 1 query; null if the extra is absent.
     */
    public ArrayList<Integer> serverList;

    VirtualLayoutManager layoutManager;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Last tree shown by showContent. It stays null until a non-null tree arrives, and in that
     * case confirm just closes the screen.
     */
    private OrganizationEntity dataBean;
    private List<DelegateAdapter.Adapter> mAdapters;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectstore;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Overwrites type and serverId from the extras with 0 as default, so a missing extra
            // gives 0 whatever the field held before.
            type = getIntent().getIntExtra("type", 0);
            serverId = getIntent().getIntExtra("serverId", 0);
            // The unchecked casts expect the caller to have put ArrayLists; a missing extra leaves
            // the field null.
            storeList = (ArrayList<ProjectStoreModel>) getIntent().getSerializableExtra("storeList");
            serverList = (ArrayList<Integer>) getIntent().getSerializableExtra("serverList");
            boolean isDisable = getIntent().getBooleanExtra("isDisable", false);
            if (isDisable) {
                btnSure.setVisibility(View.GONE);
            }
            // Handed to the presenter before any load starts, so the flag is already set when
            // initAdapters later runs.
            getPresenter().isDisable = isDisable;
        }
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(refreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is active; the load-more listener below is never triggered while
        // load more is off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // The reload callback shows the loading state and fetches the whole tree again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //加载数据
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRecycleView();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is not used, so each call fetches the full tree again; a type other than 0 or
        // 1 fetches nothing.
        if (type == 0) {
            getPresenter().getOrganizationV2(serverId);
        } else if (type == 1) {//按多个服务项查询包含它们的门店
            getPresenter().getContainProjectStores(serverList);
        }
    }

    @Override
    public void obtainData() {
        // Shows the same state code 1 that showLoading uses, before the first fetch.
        showLoadWithConvertor(1);
        loadData(true);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Without a loaded tree the screen closes with no result set, so the caller gets
                // the default cancelled result.
                if (dataBean == null) {//未加载到列表数据
                    finish();
                    return;
                }
                // Shadows the field and holds only what is ticked now. For example, a type 1 root
                // whose brand B has children S1 (ticked) and S2 gives one model with store S1 and
                // brand B.
                ArrayList<ProjectStoreModel> storeList = new ArrayList<>();
                if (dataBean != null) {
                    // A single store root is returned without a brand code.
                    if (dataBean.getEntityType() == 3 && dataBean.isSelect()) {
                        ProjectStoreModel projectStoreModel = new ProjectStoreModel();
                        projectStoreModel.setStoreCode(dataBean.getEntityCode());
                        storeList.add(projectStoreModel);
                    } else if (dataBean.getEntityType() == 2 && dataBean
                            .getChildren() != null) {//收集该品牌下已选的门店
                        for (OrganizationEntity item : dataBean.getChildren()) {
                            if (item.isSelect()) {
                                ProjectStoreModel projectStoreModel = new ProjectStoreModel();
                                projectStoreModel.setStoreCode(item.getEntityCode());
                                projectStoreModel.setBrandCode(dataBean.getEntityCode());
                                storeList.add(projectStoreModel);
                            }
                        }
                    } else if (dataBean.getEntityType() == 1 && dataBean
                            .getChildren() != null) {//收集该项目下各品牌中已选的门店
                        for (OrganizationEntity brand : dataBean.getChildren()) {
                            // A brand child with no children of its own counts as a store only
                            // when its type is 3; otherwise it adds nothing.
                            if (brand.getChildren() == null || brand.getChildren().size() == 0) {
                                if (brand.getEntityType() == 3 && brand.isSelect()) {
                                    ProjectStoreModel projectStoreModel = new ProjectStoreModel();
                                    projectStoreModel.setStoreCode(brand.getEntityCode());
                                    storeList.add(projectStoreModel);
                                }
                            } else {
                                for (OrganizationEntity item : brand.getChildren()) {
                                    if (item.isSelect()) {
                                        ProjectStoreModel projectStoreModel = new ProjectStoreModel();
                                        projectStoreModel.setStoreCode(item.getEntityCode());
                                        projectStoreModel.setBrandCode(brand.getEntityCode());
                                        storeList.add(projectStoreModel);
                                    }
                                }
                            }
                        }
                    }
                }
                // The result uses the same "storeList" key this screen reads on launch, so the
                // caller can pass it back in to restore the ticks.
                Intent intent = new Intent();
                intent.putExtra("storeList", storeList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initRecycleView() {
        // 创建VirtualLayoutManager对象，这个对象用于设置RecyclerView的LayoutManager
        layoutManager = new VirtualLayoutManager(getContextActivity());
        // 设置recyclerView的LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to 40 scrapped views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        // 创建DelegateAdapter对象
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        // 将它们设置到recyclerView里面
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void showError(boolean isRefresh, int errCode, String msg) {
        // Switches to state 3 and toasts the message; isRefresh and errCode are ignored.
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public SelectStoreContract.Presenter createPresenter() {
        return new SelectStoreContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, OrganizationEntity data) {
        // A null tree shows state 2 and leaves dataBean and the adapters as they were.
        if (data == null) {
            showLoadWithConvertor(2);
            return;
        }
        // Ticks every entry whose code equals a pre-selected store code and never clears an
        // existing tick. For example, storeList with code A and a type 2 tree with children A and
        // B ticks only A.
        if (storeList != null && storeList.size() != 0) {
            for (ProjectStoreModel projectStoreModel : storeList) {
                // Each stored code is checked against the whole tree, so the work grows with the
                // number of codes times the number of entries.
                if (data.getEntityType() == 3 && data.getEntityCode()
                        .equals(projectStoreModel.getStoreCode())) {
                    data.setSelect(true);
                } else if (data.getEntityType() == 2 && data.getChildren() != null) {
                    for (OrganizationEntity item : data.getChildren()) {
                        if (item.getEntityCode().equals(projectStoreModel.getStoreCode())) {
                            item.setSelect(true);
                        }
                    }
                } else if (data.getEntityType() == 1 && data.getChildren() != null) {
                    for (OrganizationEntity brand : data.getChildren()) {
                        if (brand.getChildren() == null || brand.getChildren().size() == 0) {
                            if (brand.getEntityType() == 3 && brand.getEntityCode()
                                    .equals(projectStoreModel.getStoreCode())) {
                                brand.setSelect(true);
                            }
                        } else {
                            for (OrganizationEntity item : brand.getChildren()) {
                                if (item.getEntityCode().equals(projectStoreModel.getStoreCode())) {
                                    item.setSelect(true);
                                }
                            }
                        }
                    }
                }

            }
        }
        // Stored only after the pre-marking, so confirm reads the ticked state.
        this.dataBean = data;
        showLoadWithConvertor(4);
        // Ends the pull-to-refresh animation started by a user refresh.
        refreshLayout.finishRefresh();
        // The adapters are built again on each load and replace the previous set.
        mAdapters = getPresenter().initAdapters(data, type);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }
}
