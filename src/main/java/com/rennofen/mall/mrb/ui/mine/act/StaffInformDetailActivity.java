/*
 * Shows one employee's details and lets the user edit, disable or delete that account. Every load
 * passes the routed employee code to the presenter's getAccountDate, and the result comes back in
 * showContent. showContent stores it in data, fills the list through presenter-built adapters, and
 * shows or hides the action buttons from the employee's role codes and state. Disable and delete
 * share one confirmation dialog: onViewClicked sets type and the dialog text, and the dialog's
 * right button reads type and data to call changeEmplyeeState or deleteEmplyeeIform.
 * UpdateEmployeeInfo and events on the RxBus tag BUS_TAG_TASK_STAFF_DETAIL both trigger a reload.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.StaffInformDetailContract;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.utils.StaffManageDetailDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * Reached by the route path "/mine/staffdetail"; the caller supplies employeeCode as an extra,
 * which the companion Autowired injector assigns.
 */
@Route(path = "/mine/staffdetail")
public class StaffInformDetailActivity extends BaseTopActivity<StaffInformDetailContract.View, StaffInformDetailContract.Presenter> implements StaffInformDetailContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.ll_recyclerView)
    LinearLayout mLlRecyclerView;

    /**
     * Passed unchanged to getAccountDate on every load and to the edit screen; the "" default
     * holds only until injection overwrites it.
     */
    @Autowired
    public String employeeCode = "";
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_forbidden)
    TextView mTvForbidden;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rl_button)
    RelativeLayout mRlButton;
    private StaffManageDetailDialog staffManageDetailDialog;
    /**
     * Selects what the dialog's right button does: 1, set by the disable button, toggles the
     * account state, and 2, set by the delete button, deletes the account.
     */
    private int type = 1;
    /**
     * Last employee shown by showContent; the dialog and edit actions read its code, state, store
     * code and user name, so they rely on a successful load first.
     */
    private EmplyeeInfoEntity data;


    @Override
    @NonNull
    public StaffInformDetailContract.Presenter createPresenter() {
        return new StaffInformDetailContract.Presenter();
    }

    List<DelegateAdapter.Adapter> mAdapters;
    DelegateAdapter delegateAdapter;

    /**
     * Replaces every section of the list with adapters the presenter builds from info, then
     * redraws; delegateAdapter must already exist, so initRecyclerView has to run first.
     */
    private void initAdapter(EmplyeeInfoEntity info) {
        mAdapters = getPresenter().initModuleAdapter(this, info);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this.getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 40);

        // The single DelegateAdapter that initAdapter later fills; it is created empty here and
        // attached to the RecyclerView once.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * isSuccess is not read; only whether infoEntity is null decides the branch.
     */
    @Override
    public void showContent(boolean isSuccess, EmplyeeInfoEntity infoEntity) {

        if (infoEntity != null) {
            this.data = infoEntity;
            showLoadWithConvertor(4);
            mRlButton.setVisibility(View.VISIBLE);
            initAdapter(infoEntity);

            // With a null or empty role list, the button row stays visible and the disable and
            // edit buttons keep whatever visibility and state they had before.
            List<EmplyeeInfoEntity.RolesBean> lists = infoEntity.getRoles();
            if (lists != null && lists.size() > 0) {
                boolean isHavenUser = false;//has a role whose account can be disabled
                boolean isMaster = false;//has a role whose account cannot be edited

                // Each role sets at most one flag, and roles with an empty code are skipped. For
                // example, codes "30000001" and "10000000" set both flags, which leaves disable
                // shown, edit hidden and the row visible.
                for (int i = 0; i < lists.size(); i++) {
                    EmplyeeInfoEntity.RolesBean bean = lists.get(i);
                    if (TextUtils.isEmpty(bean.getRoleCodeUndo())) {
                        continue;
                    }
                    if (bean.getRoleCodeUndo().equals("30000001") ||
                            bean.getRoleCodeUndo().equals("30000002") ||
                            bean.getRoleCodeUndo().equals("30000003")
                    ) {
                        isHavenUser = true;
                    } else if (bean.getRoleCodeUndo().equals("10000000") ||
                            bean.getRoleCodeUndo().equals("20000000") ||
                            bean.getRoleCodeUndo().equals("30000000")) {
                        isMaster = true;
                    }
                }

                // State 1 gives an enabled disable button and an enabled edit button; any other
                // state shows disable as unclickable and greys out edit.
                if(isHavenUser){
                    mTvForbidden.setVisibility(View.VISIBLE);
                    if(infoEntity.getState() == 1){
                        mTvForbidden.setText("禁用");
                        mTvForbidden.setEnabled(true);
                        mTvForbidden.setFocusableInTouchMode(true);
                        mTvForbidden.setClickable(true);
                        mTvEdit.setEnabled(true);
                        mTvEdit.setFocusableInTouchMode(true);
                        mTvEdit.setBackgroundResource(R.drawable.shape_fe8100_2);
                    }else{
                        mTvForbidden.setText("已禁用");
                        mTvForbidden.setEnabled(false);
                        mTvForbidden.setFocusableInTouchMode(false);
                        mTvForbidden.setClickable(false);
                        mTvEdit.setEnabled(false);
                        mTvEdit.setFocusableInTouchMode(false);
                        mTvEdit.setBackgroundResource(R.drawable.shape_e5e5e5_2);
                    }

                }else{
                    mTvForbidden.setVisibility(View.GONE);
                }


                if(isMaster){
                    mTvEdit.setVisibility(View.GONE);
                }else{
                    mTvEdit.setVisibility(View.VISIBLE);
                }

                // With no role that allows disabling and some role that hides edit, the whole row
                // is hidden, delete included; a lone "20000000" role gives this case.
                if(!isHavenUser && isMaster){
                    mRlButton.setVisibility(View.GONE);
                }

            }

        } else {
            // A null result shows the empty state and a toast, and data keeps the previous
            // employee.
            showLoadWithConvertor(2);
            showToast("项目类型为空,等稍后重试");
        }

    }

    @Override
    public void showError(boolean errorVisible, int refreshVisibility, String message) {
        // a failed load (such as of an employee just deleted) leaves no actions on what was shown before
        mRlButton.setVisibility(View.GONE);
    }

    /**
     * Only true has an effect; false leaves the display as it is.
     */
    @Override
    public void showLoading(boolean loadVisible) {
        if (loadVisible) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_detail_view;
    }

    /**
     * The dialog is created once and reused for both confirmations; only its button listeners are
     * attached here.
     */
    @Override
    protected void initEvent() {

        if (staffManageDetailDialog == null) {
            staffManageDetailDialog = new StaffManageDetailDialog(this);
        }
        staffManageDetailDialog
                .addSheetLeftButton(new StaffManageDetailDialog.OnSheetLeftClickListener() {
                    @Override
                    public void onClick() {
                        staffManageDetailDialog.dismissDialog();
                    }
                });

        staffManageDetailDialog
                .addSheetRightButton(new StaffManageDetailDialog.OnSheetRightClickListener() {
                    @Override
                    public void onClick() {
                        // Reads the employee stored by the last successful showContent at click
                        // time, so the action applies to the record on screen.
                        String employeeStaffNo = data.getEmployeeCode();
                        int state = data.getState();
                        // type 1: toggle the account state, otherwise delete the account
                        if (type == 1) {
                            // Toggle: state 1 sends 0 and any other state sends 1, so an account
                            // in state 0 is set back to 1.
                            if(state == 1){
                                getPresenter().changeEmplyeeState(employeeStaffNo,0);
                            }else{
                                getPresenter().changeEmplyeeState(employeeStaffNo,1);
                            }

                        } else {
                            getPresenter().deleteEmplyeeIform(employeeStaffNo);
                        }

                        // The dialog is dismissed after either action has been handed to the
                        // presenter.
                        staffManageDetailDialog.dismissDialog();

                    }
                });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(mTitlebar);
        mTitlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
    }

    /**
     * isRefresh is ignored; every load passes true and the routed employeeCode.
     */
    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getAccountDate(true, employeeCode);
    }

    /**
     * Shows the loading state, then requests the same data that loadData does.
     */
    @Override
    public void obtainData() {
        showLoading(true);
        getPresenter().getAccountDate(true, employeeCode);
    }

    /**
     * Reloads this employee, then posts an empty string on the "BUS_TAG_TASK_COMPLETE" tag for any
     * subscribers.
     */
    @Override
    public void UpdateEmployeeInfo() {
        loadData(true);
        RxBus.get().post("BUS_TAG_TASK_COMPLETE", "");
    }

    /**
     * All three action views share this handler and branch on the clicked view's id.
     */
    @OnClick({R.id.tv_edit, R.id.tv_forbidden, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Edit goes ahead only when the presenter's isUpdate() allows it.
                if (!getPresenter().isUpdate()) {
                    return;
                }
                // Opens "/mine/addstaff", passing the routed employee code and the loaded
                // employee's store code.
                ARouter.getInstance().build("/mine/addstaff")
                        .withString("employeeCode", employeeCode)
                        .withString("storeDetailCode", data.getStoreCode())
                        .navigation();
                break;
            case R.id.tv_forbidden:
                // type is set before the dialog is shown so that its right button toggles the
                // state; the dialog appears only if initEvent has created it.
                type = 1;
                if (staffManageDetailDialog != null) {
                    staffManageDetailDialog.setDialogContent("确定禁用" + data.getUserName() + "该账号? " + "\n" + " " + "禁用后该账号将无法登录.");
                    staffManageDetailDialog.showDialog();
                }
                break;
            case R.id.tv_delete:
                // type 2 makes the same dialog's right button delete the account instead.
                type = 2;
                if (staffManageDetailDialog != null) {
                    staffManageDetailDialog.setDialogContent("确定删除" + data.getUserName() + "该账号? " + "\n" + " " + "删除后该账号将从列表中删除.");
                    staffManageDetailDialog.showDialog();
                }
                break;
        }
    }

    /**
     * Runs on the main thread for events on "BUS_TAG_TASK_STAFF_DETAIL"; the posted code is not
     * read, and every event just shows loading and reloads.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("BUS_TAG_TASK_STAFF_DETAIL")
            }
    )
    public void taskComplete(String code) {
        showLoading(true);
        loadData(true);

    }
}
