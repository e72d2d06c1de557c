/*
 * Shows an organization tree of up to three levels loaded by the presenter, lets the user pick one
 * node, and returns it to the caller as an EmployeeOrganizationEntity result. initView reads the
 * earlier chosen code from the intent and prepares the list. obtainData triggers the presenter
 * fetch. showContent turns the returned entity into tree nodes and pre-checks any node whose code
 * matches the earlier choice. A tap on a node records it in mChoosedNode, which the confirm button
 * converts into the result bundle before finishing the activity.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.EmployeeSelectStoreContract;
import com.rennofen.mall.mrb.entity.mine.EmployeeOrganizationEntity;
import com.rennofen.mall.mrb.ui.main.adapter.OrganizationSelectNewAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSelectStoreActivity extends
        BaseTopActivity<EmployeeSelectStoreContract.View, EmployeeSelectStoreContract.Presenter>
        implements EmployeeSelectStoreContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Target of the ARouter injector, which copies the same-named int extra over it when present.
     */
    @Autowired
    public int serverId;
    @Autowired
    public int type;

    private List<DelegateAdapter.Adapter> mAdapters;

    private DelegateAdapter mDelegateAdapter;

    VirtualLayoutManager layoutManager;

    private String entityCode;
    private EmployeeOrganizationEntity dataBean;

    private EmployeeOrganizationEntity selectBean;
    /**
     * Node the user currently has selected, or the node matching storeCode after showContent; it
     * stays null until one of those happens, and the confirm button rejects null.
     */
    private Node mChoosedNode;

    /**
     * Code of the entity chosen on an earlier visit, passed in the "storeList" extra; it is used
     * both to pre-check a node and to detect an unchanged choice.
     */
    private String storeCode;

    /**
     * Sets up a virtual layout with a DelegateAdapter whose sub-adapters arrive through
     * upadapterView; showContent later replaces both the layout manager and the adapter with a
     * plain tree list.
     */
    private void initRecycleView() {
        layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_selectstore;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Reading again with default 0 means a missing serverId extra sets the field to 0,
            // even if injection had set it.
            serverId = getIntent().getIntExtra("serverId", 0);
            storeCode = getIntent().getStringExtra("storeList");
        }
        setTitleBar(mTitlebar);
        mTitlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(mRefreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        initRecycleView();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is not used; every load, including pull-to-refresh, requests the whole
        // organization again.
        getPresenter().getOrganizationV2();
    }

    @Override
    public void obtainData() {
        showLoadWithConvertor(1);
        loadData(true);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_sure) {
            // 保存选择的门店或品牌后返回
            if (mChoosedNode == null) {
                ToastUtils.showShort("请选择店铺");
                return;
            }
            // Node ids are entity codes, so a code equal to the one passed in means nothing
            // changed, and the activity stays open without setting a result.
            String name = (String) mChoosedNode.getId();
            if (name.equals(storeCode)) {
                return;
            }
            // The node's bean holds the entity type given when the node was built; this local
            // shadows the injected type field.
            int type = (Integer) mChoosedNode.bean;
            String brand = (String) mChoosedNode.getpId();
            EmployeeOrganizationEntity dataBean = new EmployeeOrganizationEntity();
            // Type 1 fills the settle code and type 2 the brand code; any other type is treated as
            // a store. A store's brand code is its parent's code unless the parent is type 1,
            // which gives an empty brand. For example, a store under brand B002 gets brandCode
            // B002, while one directly under a type-1 root gets "".
            if (type == 1) {
                dataBean.setSettleCode(name);
            } else if (type == 2) {
                dataBean.setBrandCode(name);
            } else {
                if ((Integer) mChoosedNode.getParent().bean == 1) {
                    dataBean.setBrandCode("");
                } else {
                    dataBean.setBrandCode(brand);
                }
                dataBean.setStoreCode(name);
            }
            dataBean.setEntityCode(name);
            dataBean.setEntityName(mChoosedNode.getName());
            dataBean.setEntityType(type);
            Intent intent = new Intent();
            // The class set here does not steer delivery; setResult hands the intent back to
            // whichever activity started this one for a result.
            intent.setClass(this, AddStaffEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("storeList", dataBean);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        showLoadWithConvertor(3);
    }

    @Override
    public void showLoading(boolean isReLoading) {
        showLoadWithConvertor(1);
    }

    @Override
    public void upadapterView(List<DelegateAdapter.Adapter> adapters) {
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EmployeeSelectStoreContract.Presenter createPresenter() {
        return new EmployeeSelectStoreContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, EmployeeOrganizationEntity storeListBeans) {
        // A null organization shows state 2 and leaves the current list and mChoosedNode
        // untouched.
        if (storeListBeans == null) {
            showLoadWithConvertor(2);
            return;
        }
        showLoadWithConvertor(4);
        List<Node> mDatas = new ArrayList<Node>();
        Node parentNode;
        int parent = storeListBeans.getEntityType();
        // The root node uses parent id "0", children use the root's code, and grandchildren use
        // their own parent's code, so getpId later yields the brand code for a store under a
        // brand.
        parentNode = new Node(storeListBeans.getEntityCode(), "0",
                storeListBeans.getEntityName(), parent);
        // If several nodes carry storeCode, the last one visited in this depth-first order ends up
        // as mChoosedNode.
        if (storeCode != null && storeCode.equals(parentNode.getId())) {
            parentNode.setChecked(true);
            mChoosedNode = parentNode;
        }
        mDatas.add(parentNode);
        List<EmployeeOrganizationEntity> childrens = storeListBeans.getChildren();
        if (childrens != null && childrens.size() > 0) {
            for (EmployeeOrganizationEntity childrensBran : childrens) {
                Node node;
                node = new Node(childrensBran.getEntityCode(), storeListBeans.getEntityCode(),
                        childrensBran.getEntityName(), childrensBran.getEntityType());
                if (storeCode != null && storeCode.equals(node.getId())) {
                    node.setChecked(true);
                    mChoosedNode = node;
                }
                mDatas.add(node);
                List<EmployeeOrganizationEntity> llchildrens = childrensBran.getChildren();
                if (llchildrens != null && llchildrens.size() > 0) {
                    // Only three levels are built; any children of these nodes are not turned into
                    // tree nodes.
                    for (EmployeeOrganizationEntity children : llchildrens) {
                        Node storeNode = new Node(children.getEntityCode(),
                                childrensBran.getEntityCode(),
                                children.getEntityName(), children.getEntityType());
                        if (storeCode != null && storeCode.equals(storeNode.getId())) {
                            storeNode.setChecked(true);
                            mChoosedNode = storeNode;
                        }
                        mDatas.add(storeNode);
                    }
                }
            }
        }
        final OrganizationSelectNewAdapter adapter = new OrganizationSelectNewAdapter(
                mRecyclerView, this, mDatas, 2, R.mipmap.up_icon, R.mipmap.down_icon);
        // Swapping in a LinearLayoutManager and this adapter replaces the DelegateAdapter set up
        // in initRecycleView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // The tapped node is passed to the adapter and stored in the field in the same
                // step, so the confirm button reads the node just tapped.
                adapter.setChoosed(node);
                mChoosedNode = node;
            }
        });

    }
}
