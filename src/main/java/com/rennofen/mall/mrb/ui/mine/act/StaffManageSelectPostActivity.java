/*
 * Lets the user pick one position (type 0) or one role (type 1) within the routed brand and store,
 * and hands the pick back to the caller. loadData asks the presenter for the list, and the
 * presenter answers through showContent, showRoleList or showError. Row taps come back through
 * selectedEntity, which stores the code and name and redraws the list. A reload on the load view
 * calls obtainData, and the confirm button returns the pick with result code 2.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.StaffManageSelectPostContract;
import com.rennofen.mall.mrb.entity.mine.EmployeeRoleEntity;
import com.rennofen.mall.mrb.entity.mine.EmplyeePositionEntity;
import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * Description: 员工管理-选择职位/角色
 */
@Route(path = "/mine/staffManagementSelectPost")
public class StaffManageSelectPostActivity
        extends BaseTopActivity<StaffManageSelectPostContract.View, StaffManageSelectPostContract.Presenter>
        implements StaffManageSelectPostContract.View {
    /**
     * Mode switch: 0 picks a position and 1 a role. Any other value leaves the title unset and
     * makes loadData request nothing.
     */
    @Autowired
    int type;
    @Autowired
    String brandCode;
    @Autowired
    String storeCode;
    /**
     * Starts as the routed preselection and is replaced by selectedEntity. Confirm refuses to
     * finish while it is null.
     */
    @Autowired
    String selectedCode;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private DelegateAdapter delegateAdapter;
    /**
     * Only set by selectedEntity, so confirming a routed preselection without a new tap returns a
     * null name.
     */
    private String selectedName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_manage_select_post;
    }

    @NonNull
    @Override
    public StaffManageSelectPostContract.Presenter createPresenter() {
        return new StaffManageSelectPostContract.Presenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        if (type == 0) {
            titleBar.getCenterTextView().setText("选择职位");
        } else if (type == 1) {
            titleBar.getCenterTextView().setText("选择角色");
        }
        setLoadService(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRecyclerView();
        // Passes the routed preselection to the presenter before any list is loaded.
        getPresenter().setSelectedCode(selectedCode);
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (type == 0) {
            getPresenter().getPostList(brandCode, storeCode);
        } else if (type == 1) {
            getPresenter().getRolesList(brandCode, storeCode);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // A null code means nothing was routed in and nothing was tapped, so the toast names what
        // to pick and the screen stays open.
        if (selectedCode == null) {
            if (type == 0) {
                showToast("请选择职位");
            } else if (type == 1) {
                showToast("请选择角色");
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("code", selectedCode);
        intent.putExtra("name", selectedName);
        // Returns type, code and name under result code 2, so the receiver can use the type extra
        // to tell which kind was picked.
        setResult(2, intent);
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter,
                R.anim.bga_sbl_activity_backward_exit);
    }

    @Override
    public void showError(boolean isRefresh, int code, String errMsg) {
        // Shows convertor state 3 and toasts the message on any failure; isRefresh and code do not
        // change what is shown.
        showLoadWithConvertor(3);
        showToast(errMsg);
    }

    @Override
    public void showLoading(boolean show) {
        showLoadWithConvertor(1);
    }

    @Override
    public void selectedEntity(String code, String name) {
        selectedCode = code;
        selectedName = name;
        // Keeps the presenter's selected code in step with the activity's, then redraws every row.
        getPresenter().setSelectedCode(code);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent(boolean isRefresh, List<EmplyeePositionEntity> items) {
        // Each load replaces the whole list: clear drops the previous sub-adapter before the
        // presenter builds a new one from positions, with the role list passed as null.
        showLoadWithConvertor(4);
        tvConfirm.setVisibility(View.VISIBLE);
        delegateAdapter.clear();
        delegateAdapter.addAdapter(getPresenter().initAdapter(items, null));
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoleList(List<EmployeeRoleEntity> roleEntities) {
        showLoadWithConvertor(4);
        tvConfirm.setVisibility(View.VISIBLE);
        delegateAdapter.clear();
        // Works like showContent, but builds from roles with the position list null; the confirm
        // button only becomes visible once a list arrives.
        delegateAdapter.addAdapter(getPresenter().initAdapter(null, roleEntities));
        delegateAdapter.notifyDataSetChanged();
    }
}
