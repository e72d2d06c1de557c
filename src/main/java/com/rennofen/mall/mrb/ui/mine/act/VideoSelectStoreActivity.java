/*
 * Lets the user pick stores from the current organization tree and hands the picks back to the
 * screen that started it. The launching intent supplies a mode and the codes already chosen. The
 * fetched organization is flattened into up to three levels of tree nodes, with previously chosen
 * ones pre-checked, and the adapter draws them. Tapping a node toggles its check through the
 * adapter. On confirm, mode 0 returns the first checked node's code, name and type, while any
 * other mode returns the codes of every checked node.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.ui.mine.adapter.VideoSelectStoreAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.kingja.loadsir.callback.Callback;
import com.multilevel.treelist.Node;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path, so callers open it by path rather than by class.
 */
@Route(path = "/mine/videoSelectStore")
public class VideoSelectStoreActivity extends BaseTopActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private VideoSelectStoreAdapter mAdapter;
    /**
     * Selection mode from the intent extra "type", defaulting to 0; in confirmClick, 0 returns
     * only the first checked node and any other value returns all checked codes.
     */
    private int mType;
    /**
     * Codes the caller had already chosen, from the intent extra "storeCodes"; passed to the
     * adapter and used in transformData to pre-check matching nodes.
     */
    private ArrayList<String> mSelectedStoreCodes;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Both extras are read before initRv because the adapter is constructed with them.
        mType = getIntent().getIntExtra("type", 0);
        mSelectedStoreCodes = getIntent().getStringArrayListExtra("storeCodes");
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Reloading from the load-state view re-runs obtainData, which shows the loading state
        // again before fetching.
        setLoadService(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, new MrbApplication().getLoadConverter());

        initRv();
    }

    private void initRv() {
        // Starts with an empty node list; the real nodes arrive later from transformData through
        // addDataAll.
        mAdapter = new VideoSelectStoreAdapter(mType, mSelectedStoreCodes, recyclerView, this, new ArrayList<Node>(),
                2, R.mipmap.up_icon, R.mipmap.down_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Tapping toggles: a checked node is unchosen and an unchecked one is chosen, with the
        // adapter applying the change.
        mAdapter.setOnSelectedListener(new VideoSelectStoreAdapter.OnSelectedListener() {
            @Override
            public void onSelect(Node node) {
                if (node.isChecked()) {
                    mAdapter.setUnChoosed(node);
                } else {
                    mAdapter.setChoosed(node);
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // Switches the load view to state 1 before the request, so it covers the list until a
        // callback sets the next state.
        showLoadWithConvertor(1);
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_select_store;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    private void loadData() {
        // Fetches the current organization with the request tied to this screen's lifecycle
        // provider. Every outcome sets both the confirm button and the load state, and both the
        // error and the empty case hide the button, so confirm is only offered once a tree is
        // shown.
        Api.getApiManager().subscribe(Api.getApiService().getCurrentOrganization(), getLifecycleProvider
                (), new ApiCallback<BaseModel<OrganizationModelV2>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                btnConfirm.setVisibility(View.GONE);
                showToast(e.message);
                showLoadWithConvertor(3);
            }

            @Override
            public void onNext(BaseModel<OrganizationModelV2> organizationModel) {
                // A response with null data gets state 2, not the error state 3.
                if (organizationModel.getData() != null) {
                    btnConfirm.setVisibility(View.VISIBLE);
                    showLoadWithConvertor(4);
                    transformData(organizationModel.getData());
                } else {
                    btnConfirm.setVisibility(View.GONE);
                    showLoadWithConvertor(2);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable disposable) {

            }
        });
    }

    /**
     * Flattens the organization into nodes in depth-first order, each with its entity code as id,
     * its parent's code as parent id ("0" for the root) and its entity type as payload. Only three
     * levels are read; deeper children are ignored. For example, root A with child B whose child
     * is C gives (A, "0"), (B, "A"), (C, "B"). Nodes whose code is in mSelectedStoreCodes start
     * checked.
     */
    private void transformData(OrganizationModelV2 organizationModelV2) {
        List<Node> allNodes = new ArrayList<>();
        // 第一级（根节点）
        int type = organizationModelV2.getEntityType();

        Node parent = new Node<>(organizationModelV2.getEntityCode(), "0", organizationModelV2
                .getEntityName(), type);
        if (mSelectedStoreCodes.contains(parent.getId())) parent.setChecked(true);

        allNodes.add(parent);
        // 第二级
        List<OrganizationModelV2> secondChildrens = organizationModelV2.getChildren();
        if (secondChildrens != null && secondChildrens.size() > 0) {
            for (OrganizationModelV2 secondChild : secondChildrens) {
                int secondType = secondChild.getEntityType();

                Node second = new Node<>(secondChild.getEntityCode(), organizationModelV2
                        .getEntityCode(), secondChild.getEntityName(), secondType);
                if (mSelectedStoreCodes.contains(second.getId())) second.setChecked(true);

                allNodes.add(second);
                // 第三级
                List<OrganizationModelV2> thirdChildrens = secondChild.getChildren();
                if (thirdChildrens != null && thirdChildrens.size() > 0) {
                    for (OrganizationModelV2 thirdChild : thirdChildrens) {
                        int thirdType = thirdChild.getEntityType();
                        Node third = new Node<>(thirdChild.getEntityCode(), secondChild.getEntityCode
                                (), thirdChild.getEntityName(), thirdType);
                        if (mSelectedStoreCodes.contains(third.getId())) third.setChecked(true);
                        allNodes.add(third);
                    }
                }
            }
        }
        // All nodes are passed in one call after the loops, so every parent precedes its children
        // in the list.
        mAdapter.addDataAll(allNodes, 2);
    }

    /**
     * Reads the checked nodes from the adapter and finishes with a result. With nothing checked it
     * shows a toast and stays open without setting any result.
     */
    public void confirmClick(View view) {
        List<Node> datas = mAdapter.getAllChoosedNodes();
        if (datas.isEmpty()) {
            showToast("请选择云店");
            return;
        }
        if (mType == 0) {
            // Only the first checked node is returned here; its bean holds the entity type set in
            // transformData, hence the int cast.
            Node node = datas.get(0);
            Intent intent = new Intent();
            intent.putExtra("code", (String) node.getId());
            intent.putExtra("name", node.getName());
            intent.putExtra("type", (int) node.bean);
            // The two modes finish with different result codes, 3 here and 2 below, so the caller
            // can tell the reply shapes apart.
            setResult(3, intent);
        } else {
            ArrayList<String> storeCodes = new ArrayList<>();
            Node node;
            for (int i = 0; i < datas.size(); i++) {
                node = datas.get(i);
                // Ids are the entity codes set in transformData, cast back to String because Node
                // is used as a raw type.
                storeCodes.add((String) node.getId());
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("storeCodes", storeCodes);
            setResult(2, intent);
        }
        // Closes with the backward enter and exit animation pair.
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R
                .anim.bga_sbl_activity_backward_exit);
    }

}
