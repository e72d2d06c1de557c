/*
 * Lets the user pick one organization from a tree of up to three levels. When type is not 1, the
 * tree and current selection come from UserUtils if stored. With type 1, the tree is always
 * fetched with getCurrentOrganization. initRv flattens the tree into Node objects, preselects the
 * node whose id equals curSelectedCode and keeps the choice in mChoosedNode. The confirm button
 * reads mChoosedNode and posts it on RxBus for type 0, or returns it through setResult otherwise.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.rennofen.mall.mrb.entity.mine.SelectedRoleEntity;
import com.rennofen.mall.mrb.ui.main.adapter.OrganizationSelectAdapter;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述	      :切换组织
 */

@Route(path = "/mine/switchOrganization")
public class MineSwitchOrganizationActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Set by preselection in initRv or by a tap; while it is null, the confirm button only shows a
     * prompt.
     */
    private Node mChoosedNode;
    /**
     * Non-null after initView only when type is not 1 and UserUtils returned an organization;
     * otherwise loadData fills it.
     */
    private OrganizationModelV2 mData;

    /**
     * A missing extra leaves type at 0.
     */
    @Autowired
    int type; //0 切换门店、1 选择隶属

    /**
     * Code of the node to preselect; when type is not 1 it is replaced from UserUtils.
     */
    @Autowired
    String curSelectedCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_switch_organization;
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if(type==1){
            titleBar.getCenterTextView().setText("选择隶属");
        }else{
            //切换门店
            mData = UserUtils.getUserOrganization();
            // Overrides any passed "curSelectedCode" with the stored selection.
            curSelectedCode = UserUtils.getUserSelectedObjCode();
        }
        // A stored tree is shown at once with no request; otherwise the load service wraps the
        // list and a request starts.
        if(mData!=null){
            initRv(mData);
        }else{
            setLoadService(recyclerView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // A reload sets state 1 before requesting again; the first request below is
                    // sent without that call.
                    showLoadWithConvertor(1);
                    loadData();
                }
            }, MrbApplication.getInstance().getLoadConverter());
            loadData();
        }
    }

    private void initRv(OrganizationModelV2 data) {
        List<Node> dataList = new ArrayList<>();
        // The root gets parent id "0", and each lower node gets its parent's entity code. Example:
        // root A with child B, whose child is C, becomes [A(parent "0"), B(parent A), C(parent
        // B)].
        Node rootNode = new Node<>(data.getEntityCode(), "0", data.getEntityName(),data.getEntityType());
        //判断选中
        if(curSelectedCode!=null&&curSelectedCode.equals(rootNode.getId())){
            rootNode.setChecked(true);
            mChoosedNode = rootNode;
        }
        dataList.add(rootNode);
        List<OrganizationModelV2> children = data.getChildren();
        if (children != null && children.size() > 0) {
            for (OrganizationModelV2 child : children) {
                Node node = new Node<>(child.getEntityCode(), data.getEntityCode(), child.getEntityName(),child.getEntityType());
                //判断选中
                if(curSelectedCode!=null&& curSelectedCode.equals(node.getId())){
                    node.setChecked(true);
                    mChoosedNode = node;
                }
                dataList.add(node);
                List<OrganizationModelV2> children1 = child.getChildren();
                // Only grandchildren are read; levels below them are not added to the list.
                if(children1!=null&&children1.size()>0){
                    for (OrganizationModelV2 child1 : children1) {
                        node = new Node<>(child1.getEntityCode(), child.getEntityCode(), child1.getEntityName(),child1.getEntityType());
                        //判断选中
                        if(curSelectedCode!=null&&curSelectedCode.equals(node.getId())){
                            node.setChecked(true);
                            mChoosedNode = node;
                        }
                        dataList.add(node);
                    }
                }
            }
        }
        OrganizationSelectAdapter adapter = new OrganizationSelectAdapter(recyclerView, this, dataList, 2, R.mipmap.icon_triangle_up, R.mipmap.icon_triangle_down);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A tap moves the check mark through the adapter and replaces any preselected choice.
        adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                adapter.setChoosed(node);
                mChoosedNode = node;
            }
        });
    }

    @Override
    public void obtainData() {

    }

    private void loadData() {
        Observable<BaseModel<OrganizationModelV2>> observable = Api.getApiService().getOrganization();
        // Type 1 swaps the source for getCurrentOrganization; any other value keeps
        // getOrganization.
        if (type == 1) {//选择隶属
            observable = Api.getApiService().getCurrentOrganization();
        }
        Api.getApiManager().subscribe(observable, getLifecycleProvider(), new ApiCallback<BaseModel<OrganizationModelV2>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // An error shows state 3 and the server message, and no list is built.
                showLoadWithConvertor(3);
                showToast(throwable.message);
            }

            @Override
            public void onNext(BaseModel<OrganizationModelV2> model) {
                // With data, state 4 is shown and the list is built; an empty body shows a toast
                // and state 2.
                if(model.getData()!=null){
                    showLoadWithConvertor(4);
                    mData = model.getData();
                    initRv(mData);
                }else{
                    showToast("数据为空");
                    showLoadWithConvertor(2);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // With nothing chosen, the prompt depends on type: 0 asks for a store, any other value
        // asks for an affiliation.
        if(mChoosedNode==null){
            if (type == 0) {
                showToast("请选择店铺");
            }else{
                showToast("请选择隶属");
            }
            return;
        }
        SelectedRoleEntity entity = new SelectedRoleEntity();
        // The casts expect the node's bean to be an Integer and its id a String.
        entity.setType((Integer)mChoosedNode.bean);
        entity.setCode((String)mChoosedNode.getId());
        entity.setName(mChoosedNode.getName());
        // Type 0 posts the entity on RxBus under this tag; any other type returns it under "data"
        // with result code 1.
        if(type==0){
            RxBus.get().post("BUS_TAG_SWITCH_BRANCH_STORE",entity);
        }else{
            //选择隶属
            Intent intent = new Intent();
            intent.putExtra("data",entity);
            setResult(1,intent);
        }
        // Both paths close the screen with the backward animations, including after posting on the
        // bus.
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }
}
