/*
 * Shows a bottom dialog that lists an organization tree three levels deep for single selection.
 * The constructor takes the cached organization from UserUtils and builds the dialog. show()
 * builds the tree straight from that data when it exists; otherwise it registers a LoadSir service
 * on the list and fetches the data, keeping the result so later shows skip the request. A tapped
 * node is stored in selectedNode, and confirm passes it to ClickListener and then closes the
 * dialog. The request callback records its subscription in disposable and clears it on every
 * terminal event, so closing the dialog cancels only a request that is still pending.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.ui.main.adapter.OrganizationSelectAdapter;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrganizationSelectDialog {
    private MyCommonDialog dialog;
    private RecyclerView recyclerView;
    private Activity activity;
    private OrganizationModelV2 organization;
    /**
     * Entity code of the node to pre-check; it is matched against node ids. Taps never change it.
     */
    private String selectedId;
    /**
     * Reset to null on every tree build and then set from selectedId or a tap. The confirm button
     * requires it to be non-null.
     */
    private Node selectedNode;
    private ClickListener clickListener;
    /**
     * Stays null when show() used cached data, so showLoadState does nothing in that case.
     */
    private LoadService loadService;
    private Disposable disposable;

    /**
     * A null selectedId means no node starts checked.
     */
    public OrganizationSelectDialog(Activity activity, String selectedId) {
        this.activity = activity;
        this.selectedId = selectedId;
        organization = UserUtils.getUserOrganization();
        createDialog();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public interface ClickListener {
        void confirm(Node node);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show() {
        // Returns early while the dialog is open, so a repeated show() call neither rebuilds the
        // tree nor sends another request.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
        // 已有缓存的组织数据时直接展示
        if (organization != null) {
            // The tree is rebuilt on each show, so a node tapped earlier is forgotten. After a
            // reopen, the selection goes back to whichever node matches selectedId.
            buildTree(organization);
            return;
        }
        // Registration happens only while no organization data exists. After a successful load the
        // data is kept, so later shows return above; after a failed load the next show registers
        // again.
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload shows state 1 and then repeats the same request.
                showLoadState(1);
                loadOrganization();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        loadOrganization();
    }

    private void loadOrganization() {
        Api.getApiManager().subscribe(Api.getApiService().getOrganization(), new ApiCallback<BaseModel<OrganizationModelV2>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Clearing the field on every terminal event means a later dismiss will not
                // dispose a subscription that has already ended.
                disposable = null;
                showLoadState(3);
                ToastUtils.showShort(responeThrowable.message);
            }

            @Override
            public void onCompleted() {
                disposable = null;
            }

            @Override
            public void onNext(BaseModel<OrganizationModelV2> responseT) {
                disposable = null;
                // When the data is null, organization stays null, so confirm taps are ignored and
                // the next show fetches again.
                if (responseT.getData() != null) {
                    showLoadState(4);
                    organization = responseT.getData();
                    buildTree(organization);
                } else {
                    ToastUtils.showShort("数据为空");
                    showLoadState(2);
                }
            }

            @Override
            public void start(Disposable disposable) {
                // The qualified name is needed because the parameter hides the field. Storing the
                // subscription lets onDismiss cancel it.
                OrganizationSelectDialog.this.disposable = disposable;
            }
        });
    }

    private void createDialog() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.layout_store_select)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .showAnimationFormBottom()
                .bulider();
        // Looked up once here. buildTree and the LoadSir registration both use this reference.
        recyclerView = (RecyclerView) dialog.findView(R.id.recyclerView);

        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until organization data exists.
                if (organization == null) {
                    return;
                }
                if (selectedNode == null) {
                    ToastUtils.showShort("请选择店铺");
                    return;
                }
                clickListener.confirm(selectedNode);
                dismiss();
            }
        });
        // 关闭时取消未完成的请求
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Disposes only a subscription that is still live.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * Flattens the tree into nodes linked by parent id: the root gets parent "0", and deeper
     * levels point to their parent's entity code. For example, root A with child B and grandchild
     * C gives (A,"0"), (B,A), (C,B). Levels below the grandchildren are ignored. If several nodes
     * match selectedId, the last one visited is selected.
     */
    private void buildTree(OrganizationModelV2 organization) {
        List<Node> nodes = new ArrayList<>();
        selectedNode = null;
        int entityType = organization.getEntityType();
        Node root = new Node(organization.getEntityCode(), "0", organization.getEntityName(), entityType);
        if (selectedId != null && selectedId.equals(root.getId())) {
            root.setChecked(true);
            selectedNode = root;
        }
        nodes.add(root);
        List<OrganizationModelV2> list1 = organization.getChildren();
        if (list1 != null && list1.size() > 0) {
            for (OrganizationModelV2 organization1 : list1) {
                Node child1 = new Node(organization1.getEntityCode(), organization.getEntityCode(), organization1.getEntityName(), organization1.getEntityType());
                if (selectedId != null && selectedId.equals(child1.getId())) {
                    child1.setChecked(true);
                    selectedNode = child1;
                }
                nodes.add(child1);
                List<OrganizationModelV2> list2 = organization1.getChildren();
                if (list2 != null && list2.size() > 0) {
                    for (OrganizationModelV2 organization2 : list2) {
                        Node child2 = new Node(organization2.getEntityCode(), organization1.getEntityCode(), organization2.getEntityName(), organization2.getEntityType());
                        if (selectedId != null && selectedId.equals(child2.getId())) {
                            child2.setChecked(true);
                            selectedNode = child2;
                        }
                        nodes.add(child2);
                    }
                }
            }
        }
        // A new adapter and layout manager are attached on every build, replacing the earlier ones
        // along with any marks made by taps.
        OrganizationSelectAdapter adapter = new OrganizationSelectAdapter(recyclerView, activity, nodes, 2, R.mipmap.icon_triangle_up, R.mipmap.icon_triangle_down);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // The adapter updates the mark shown in the list, while selectedNode keeps the
                // node that confirm will pass on.
                adapter.setChoosed(node);
                selectedNode = node;
            }
        });
    }

    // 状态码交由应用的加载转换器解释
    private void showLoadState(int state) {
        // Does nothing when no load service was registered, which is the case whenever show()
        // built the list from cached data.
        if (loadService == null) {
            return;
        }
        loadService.showWithConvertor(state);
    }

}
