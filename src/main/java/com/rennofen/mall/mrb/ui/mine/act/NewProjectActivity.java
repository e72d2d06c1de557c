/*
 * Drives one screen that creates, edits or displays a project, reached through the
 * "/mine/newproject" route with the templateCode, id, isDisable and isOnlyCheckDetail extras.
 * initView reads the user's permission strings, sets the title and list, and wires the buttons.
 * obtainData then asks the presenter for attached services, reward tips and either template or
 * project details. Presenter callbacks such as getAttachServices, showContent and updateView put
 * data into presenter state and end with initAdapter, which rebuilds the whole module list from
 * that state. The presenter's isDisable flag is shared state that picks read-only or editing, and
 * the update button switches it to editing.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.NewProjectContract;
import com.rennofen.mall.mrb.entity.mine.AttachServerEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectModel;
import com.rennofen.mall.mrb.entity.mine.RewardTipsModel;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/newproject")
public class NewProjectActivity extends BaseTopActivity<NewProjectContract.View, NewProjectContract.Presenter>
        implements NewProjectContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_insert)
    Button btn_insert;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_rewardTips)
    TextView tv_rewardTips;

    @BindView(R.id.tv_rewardTipsReward)
    TextView tv_rewardTipsReward;
    @BindView(R.id.ll_insert)
    LinearLayout ll_insert;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.btn_up)
    Button btn_up;
    @BindView(R.id.btn_down)
    Button btn_down;
    /**
     * A non-empty value makes obtainData load a template and makes showContent treat the screen as
     * a template-based new project.
     */
    @Autowired
    public String templateCode;
    /**
     * Zero means a new project. Any other value switches the titles, submit text and submit mode
     * to editing that project, and is passed to the delete, on-shelf and off-shelf calls.
     */
    @Autowired
    public int id;
    /**
     * Copied into the presenter's isDisable in initView; true opens the screen read-only with the
     * details title.
     */
    @Autowired
    public boolean isDisable;

    /**
     * When true, showContent hides the status banner, the insert bar and the bottom bar for an
     * existing project.
     */
    @Autowired
    public boolean isOnlyCheckDetail;

    /**
     * Replaced on every initAdapter call with a fresh list from the presenter.
     */
    List<DelegateAdapter.Adapter> mAdapters;
    DelegateAdapter delegateAdapter;

    /**
     * Each delete or shelf click builds a new dialog, and only the latest one is kept here.
     */
    private SelectDialog mSelectDialog;
    /**
     * These flags start false, only initPermissions sets them true, and only showContent reads
     * them to choose which bottom buttons show.
     */
    private boolean mEditPermission;
    private boolean mDelPermission;
    private boolean mUpDownPermission;

    /**
     * Swaps a freshly built adapter list into delegateAdapter and refreshes it wholesale.
     * initRecyclerView must create delegateAdapter first, so initView calls the two in that order.
     */
    private void initAdapter() {
        mAdapters = getPresenter().initModuleAdapter();
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initPermissions() {
        List<String> userPermissions = UserUtils.getUserPermissions();
        // The wildcard sets all three flags at once. Otherwise each permission is matched on its
        // own: a list holding only the update string gives edit true, while delete and up/down
        // stay false.
        if (userPermissions.contains("*:*:*")){// 判断是否含有全部权限
            mEditPermission = true;
            mDelPermission = true;
            mUpDownPermission = true;
        } else {
            if (userPermissions.contains("project:project:update")){// 判断是否含有编辑项目权限
                mEditPermission = true;
            }
            if (userPermissions.contains("project:project:delete")){// 判断是否含有删除项目权限
                mDelPermission = true;
            }
            if (userPermissions.contains("project:project:onOff")){// 判断是否含有上下架项目权限
                mUpDownPermission = true;
            }
        }
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the pool at 40 recycled holders of view type 0; the pool is already attached, so
        // the cap applies to this list.
        viewPool.setMaxRecycledViews(0, 40);
        //创建可重用的池子，将RecycledViewPool设置给recyclerView
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // The one DelegateAdapter is kept for the screen's lifetime; initAdapter only swaps its
        // child adapters.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void getAttachServices(ArrayList<AttachServerEntity> attachServices) {
        // A null list is ignored and the current adapters stay as they are.
        if (attachServices != null) {
            getPresenter().setAllAttachServices(attachServices);

            initAdapter();
        }
    }

    @Override
    public FragmentManager getManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void getRewardTips(RewardTipsModel rewardTips) {
        // The reward tip shows only in editing mode and only with non-empty text; read-only mode
        // or an empty tip hides it.
        if (!getPresenter().isDisable) {
            if (rewardTips != null && !StringUtils.isEmpty(rewardTips.getRewardTips())) {
                tv_rewardTipsReward.setText(rewardTips.getRewardTips());
                tv_rewardTipsReward.setBackgroundResource(R.color.color_33ffad01);
                tv_rewardTipsReward.setTextColor(getResourceColor(R.color.color_fe8100));
                tv_rewardTipsReward.setVisibility(View.VISIBLE);
            } else {
                tv_rewardTipsReward.setVisibility(View.GONE);
            }
        } else {
            tv_rewardTipsReward.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Permissions are read before the buttons are wired and before any showContent call reads
        // the flags.
        initPermissions();
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        initAdapter();
        getPresenter().isDisable = isDisable;
        // Read-only gives the details title. Otherwise a non-zero id gives the edit title and zero
        // gives the add title; for example, isDisable false with id 42 shows the edit title.
        if (getPresenter().isDisable) {
            titlebar.getCenterTextView().setText("项目详情");
        } else {
            if (id != 0) {
                titlebar.getCenterTextView().setText("编辑项目详情");
            } else {
                titlebar.getCenterTextView().setText("添加项目");
            }
        }
        btn_insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick, keyed on the button's id, drops rapid repeat taps.
                if (ClickUtils.isFastDoubleClick(btn_insert.getId())) {
                    return;
                }
                // Clears the model's id and template code before handing it to the presenter with
                // argument 1.
                getPresenter().getProjectModel().setId(null);
                getPresenter().getProjectModel().setTemplateCode(null);
                getPresenter().initParam(1);
            }
        });
        if (id != 0) {
            btn_submit.setText("保存");
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(btn_submit.getId())) {
                    return;
                }
                // An existing project must pass isUpdate before saving; a new one skips the check.
                if (id != 0){
                    if (!isUpdate()){
                        return;
                    }
                }
                // Editing puts the id on the model and uses argument 2, while a new project clears
                // the id and uses argument 3.
                if (id != 0) {
                    getPresenter().getProjectModel().setId(id);
                    getPresenter().initParam(2);
                } else {
                    getPresenter().getProjectModel().setId(null);
                    getPresenter().initParam(3);
                }
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete, update, on-shelf and off-shelf each run isUpdate first, and isUpdate
                // shows its own toast on refusal.
                if (!isUpdate()){
                    return;
                }
                // Only the right button acts; the left-button callback does nothing.
                mSelectDialog = new SelectDialog(NewProjectActivity.this);
                mSelectDialog.setContentText("是否确定删除?")
                        .setLeftText(StringUtils.getString(R.string.cancel))
                        .setRightText("确定")
                        .setClickListener(new SelectDialog.OnDialogClickListener() {

                            @Override
                            public void onRightClick() {
                                getPresenter().projectDeleteById(id);
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                mSelectDialog.showDialog();
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUpdate()) {
                    return;
                }
                // Switches the presenter to editing before refetching reward tips and
                // re-rendering, so getRewardTips and showContent both see the editable state.
                getPresenter().isDisable = false;
                getPresenter().getRewardTips();
                showContent(false, getPresenter().getProjectModel());
                // isDisable was just set false, so this check always ends on the edit or add
                // title.
                if (getPresenter().isDisable) {
                    titlebar.getCenterTextView().setText("项目详情");
                } else {
                    if (id != 0) {
                        titlebar.getCenterTextView().setText("编辑项目详情");
                    } else {
                        titlebar.getCenterTextView().setText("添加项目");
                    }
                }
            }
        });
        btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUpdate()){
                    return;
                }
                mSelectDialog = new SelectDialog(NewProjectActivity.this);
                mSelectDialog.setContentText("是否确定上架?")
                        .setLeftText(StringUtils.getString(R.string.cancel))
                        .setRightText("确定")
                        .setClickListener(new SelectDialog.OnDialogClickListener() {

                            @Override
                            public void onRightClick() {
                                // Delete, on-shelf and off-shelf all pass the screen's id, so they
                                // act on the project loaded from the extras.
                                getPresenter().projectOnShelf(id);
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                mSelectDialog.showDialog();
            }
        });
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUpdate()){
                    return;
                }
                mSelectDialog = new SelectDialog(NewProjectActivity.this);
                mSelectDialog.setContentText("是否确定下架?")
                        .setLeftText(StringUtils.getString(R.string.cancel))
                        .setRightText("确定")
                        .setClickListener(new SelectDialog.OnDialogClickListener() {

                            @Override
                            public void onRightClick() {
                                getPresenter().projectOffShelf(id);
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                mSelectDialog.showDialog();
            }
        });

    }

    /**
     * 判断能否编辑
     */
    public boolean isUpdate() {
        // employeeType stays 0 when there is no user info or no employee, and 0 fails the check
        // below.
        UserInfoEntity userInfo = UserUtils.getUserInfo();
        int employeeType = 0;
        if (userInfo != null){
            if (userInfo.getEmployee() != null){
                employeeType = userInfo.getEmployee().getEmployeeType();
            }
        }
        // Editing is allowed only for types 1 to 3 that are not above the model's ownerType. For
        // example, type 2 with ownerType 3 passes, while type 2 with ownerType 1 shows the toast
        // and returns false.
        if (employeeType < 1 || employeeType > 3 || employeeType > getPresenter().getProjectModel().getOwnerType()){// 判断当前用户能否编辑
            showToast("您暂无该编辑权限");
            return false;
        }
        return true;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // Attach services and reward tips are always requested. After that templateCode wins over
        // id, and with neither the screen opens in add mode, showing the insert bar and hiding the
        // bottom bar.
        getPresenter().getAttachServer();
        getPresenter().getRewardTips();
        if (!StringUtils.isEmpty(templateCode)) {
            getPresenter().getTemplateInfo(templateCode);
        } else {
            if (id != 0) {
                getPresenter().getProjectDetails(id);
            } else {
                ll_insert.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showError(boolean visible, int code, String msg) {

    }

    @Override
    public void showLoading(boolean visible) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 1) {// 选择图片内容
            ArrayList<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
            LogUtils.e("**********选择图片文件返回 path=" + pathList.get(0));

            // Picked paths are appended to the presenter's list, so repeated picks add up; videos
            // below work the same way.
            getPresenter().getImgList().addAll(pathList);

            initAdapter();

        }
        if (requestCode == 2) {// 选择视频内容
            ArrayList<String> pathResultList = data.getStringArrayListExtra("extra_result_selection_path");
            LogUtils.e("**********选择视频文件返回 path=" + pathResultList.get(0));

            getPresenter().getVideoList().addAll(pathResultList);

            initAdapter();

        }
        if (requestCode == 4) { // 添加项目详情内容
            ArrayList details = (ArrayList) data.getSerializableExtra("details");
            // The returned details replace the presenter's previous ones.
            getPresenter().setProjectDetailsDescEntities(details);

            initAdapter();

        }
        if (requestCode == 5){// 选择模板
            // Overwrites the templateCode field, which showContent checks later. An empty code
            // resets the presenter to a blank ProjectModel; otherwise the template is loaded.
            templateCode = data.getStringExtra("templateCode");
            if (StringUtils.isEmpty(templateCode)) {
                getPresenter().setProjectModel(new ProjectModel());
                initAdapter();
            } else {
                getPresenter().getTemplateInfo(templateCode);
            }
        }
        if (requestCode == 6){// 选择指定服务门店
            ArrayList storeList = (ArrayList) data.getSerializableExtra("storeList");
            // The chosen store list replaces the presenter's, and then the list is rebuilt.
            getPresenter().setStoreList(storeList);

            initAdapter();

        }
    }

    @Override
    public void updateView() {
        // Rebuilds the list from whatever the presenter now holds.
        initAdapter();

    }

    @Override
    public void showContent(boolean isFresh, ProjectModel projectModel) {
        // A null model leaves the screen untouched.
        if (projectModel == null) {
            return;
        }

        // For a template-based project, the presenter's serviceIdTwo, servierName, serviceId,
        // storeList and ownerType are copied onto the incoming model, overriding what the model
        // carried.
        if (!StringUtils.isEmpty(templateCode)) {
            projectModel.setServerId(getPresenter().serviceIdTwo);
            projectModel.setServerName(getPresenter().servierName);
            projectModel.setParentServerId(getPresenter().serviceId);
            projectModel.setStoreList(getPresenter().storeList);
            projectModel.setOwnerType(getPresenter().ownerType);
        }

        // The status banner runs only for an existing or read-only project that did not come from
        // a template; every other case falls to the add layout at the end.
        if ((getPresenter().isDisable || id != 0) && StringUtils.isEmpty(templateCode)) {
            if (isOnlyCheckDetail) {
                tv_rewardTips.setVisibility(View.GONE);
                ll_insert.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            } else {
                // The banner text, icon and colours follow verifyState, and also state when
                // approved. The delete, update, on-shelf and off-shelf buttons are then gated by
                // the permission flags.
                if (projectModel.getVerifyState() == 2) {// 审核未通过
                    tv_rewardTips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.project_error, 0, 0, 0);
                    // Puts the model's remark on a second line under the status text.
                    tv_rewardTips.setText("未上架\n" + projectModel.getRemark());
                    tv_rewardTips.setBackgroundResource(R.color.color_FDFBEC);
                    tv_rewardTips.setTextColor(getResourceColor(R.color.color_F7702D));
                    if (mDelPermission){
                        btn_delete.setVisibility(View.VISIBLE);
                    } else {
                        btn_delete.setVisibility(View.GONE);
                    }
                    if (mEditPermission) {
                        btn_update.setVisibility(View.VISIBLE);
                    } else {
                        btn_update.setVisibility(View.GONE);
                    }
                    btn_up.setVisibility(View.GONE);
                    btn_down.setVisibility(View.GONE);
                } else if (projectModel.getVerifyState() == 1) {// 审核通过
                    if (projectModel.getState() == 1){// 项目已上架
                        tv_rewardTips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.successfully_settled_in, 0, 0, 0);
                        tv_rewardTips.setText("项目状态：出售中");
                        tv_rewardTips.setBackgroundResource(R.color.color_EEFFDF);
                        tv_rewardTips.setTextColor(getResourceColor(R.color.color_83C44E));
                        btn_up.setVisibility(View.GONE);
                        if (mUpDownPermission){
                            btn_down.setVisibility(View.VISIBLE);
                        } else {
                            btn_down.setVisibility(View.GONE);
                        }
                    } else {// 项目未上架
                        tv_rewardTips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.project_error, 0, 0, 0);
                        tv_rewardTips.setText("项目状态：未上架");
                        tv_rewardTips.setBackgroundResource(R.color.color_FDFBEC);
                        tv_rewardTips.setTextColor(getResourceColor(R.color.color_F7702D));
                        if (mUpDownPermission) {
                            btn_up.setVisibility(View.VISIBLE);
                        } else {
                            btn_up.setVisibility(View.GONE);
                        }
                        btn_down.setVisibility(View.GONE);
                    }
                    if (mDelPermission){
                        btn_delete.setVisibility(View.VISIBLE);
                    } else {
                        btn_delete.setVisibility(View.GONE);
                    }
                    if (mEditPermission) {
                        btn_update.setVisibility(View.VISIBLE);
                    } else {
                        btn_update.setVisibility(View.GONE);
                    }
                } else {// 审核中
                    tv_rewardTips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.project_error, 0, 0, 0);
                    tv_rewardTips.setText("项目状态：审核中");
                    tv_rewardTips.setBackgroundResource(R.color.color_FDFBEC);
                    tv_rewardTips.setTextColor(getResourceColor(R.color.color_F7702D));
                    if (mDelPermission){
                        btn_delete.setVisibility(View.VISIBLE);
                    } else {
                        btn_delete.setVisibility(View.GONE);
                    }
                    btn_update.setVisibility(View.GONE);
                    btn_up.setVisibility(View.GONE);
                    btn_down.setVisibility(View.GONE);
                }
                tv_rewardTips.setVisibility(View.VISIBLE);
                ll_insert.setVisibility(View.GONE);
                // The bottom bar appears only if at least one of its four buttons is visible.
                if (btn_delete.getVisibility() == View.VISIBLE ||
                        btn_update.getVisibility() == View.VISIBLE ||
                        btn_up.getVisibility() == View.VISIBLE ||
                        btn_down.getVisibility() == View.VISIBLE) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                // In editing mode the insert bar replaces the bottom bar, whatever the buttons
                // above were set to.
                if (!getPresenter().isDisable) {
                    ll_insert.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
            }
        } else {
            // New or template-based projects show only the insert bar.
            tv_rewardTips.setVisibility(View.GONE);
            ll_insert.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }
        // The model is stored in the presenter only after the views are set, and then the list is
        // rebuilt from it.
        getPresenter().setProjectModel(projectModel);
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newproject;
    }

    @Override
    @NonNull
    public NewProjectContract.Presenter createPresenter() {
        // Each call creates a new presenter.
        return new NewProjectContract.Presenter();
    }
}
