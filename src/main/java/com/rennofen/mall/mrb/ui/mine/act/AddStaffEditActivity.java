/*
 * Runs the screen for adding a new employee or editing an existing one, building one
 * EmployeeSubmitEntity (dataBean) step by step from presenter callbacks and sending it when the
 * confirm button is tapped. A non-empty employeeCode extra selects edit mode, which fetches the
 * employee's details and takes the store from storeDetailCode. Otherwise the organization scope
 * comes from the user's saved selection or from the organization picker result (request 6).
 * brandCode and storeCode are shared by these paths and decide which post and role lists the
 * presenter fetches. initView must create dataBean before obtainData hands it to the presenter.
 * Form rows are vlayout sub-adapters that the presenter rebuilds for the current service types.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.AddStaffContract;
import com.rennofen.mall.mrb.entity.mine.EmployeeOrganizationEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeePostEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeRoleEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeServerTypeEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeSpecialtyEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeSubmitEntity;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.entity.mine.OrganizationModel;
import com.rennofen.mall.mrb.entity.mine.RewardWarmEntity;
import com.rennofen.mall.mrb.entity.mine.RolesBean;
import com.rennofen.mall.mrb.entity.mine.StaffLablesEntity;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.utils.CheckNotificationDialog;
import com.rennofen.mall.mrb.utils.SearchStaffDialog;
import com.rennofen.mall.mrb.utils.TaskIntegralDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.utils.popuwindow.SpinnerPopuwindowUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/addstaff")
public class AddStaffEditActivity extends BaseTopActivity<AddStaffContract.View, AddStaffContract.Presenter> implements
        AddStaffContract.View {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.ll_recyclerView)
    LinearLayout mLlRecyclerView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ll_top_tip)
    LinearLayout mLlTopTip;
    /**
     * Filled from the Intent before use; a non-empty value switches obtainData and loadData into
     * edit mode.
     */
    @Autowired
    public String employeeCode = "";
    /**
     * Used as storeCode only in edit mode, since a new employee's store comes from the user
     * selection or the picker.
     */
    @Autowired
    public String storeDetailCode = "";
    /**
     * Hosts every form row; its sub-adapter list is replaced wholesale in initAdapter.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Last non-null service type list from showContent; later label updates reuse it to rebuild
     * rows, and it is null until showContent has stored one.
     */
    private List<EmployeeServerTypeEntity> data;
    private SpinnerPopuwindowUtil mSpinnerPopuwindow;
    private SearchStaffDialog staffDialog;
    /**
     * Set false by initView for a fresh entity, then forced true by obtainData whenever
     * employeeCode is non-empty.
     */
    boolean isUpdate = false;
    /**
     * The single object submitted; every show* callback writes into it, and it is set to null only
     * to restart the form after a save.
     */
    public EmployeeSubmitEntity dataBean;
    /**
     * Kept so the "continue adding" action can call initView again with the same bundle.
     */
    private Bundle sava;
    /**
     * Values 1 and 2 make obtainData defer post and role requests until an organization is picked.
     */
    private int selectedEmployeeType;
    private ArrayList<Integer> labelIds;
    private String brandCode = "";//用户选择的组织门店 品牌记录

    @Override
    public void operationApplySuccess() {

    }

    /**
     * Replaces the specialty ids with the ids of the given entities in order; an empty list clears
     * them, a null list leaves them as they were.
     */
    @Override
    public void showSpecialtyList(List<EmployeeSpecialtyEntity> data) {
        if (data != null) {
            ArrayList<Integer> integers = new ArrayList<>();
            for (EmployeeSpecialtyEntity employeeSpecialtyEntity : data) {
                integers.add(employeeSpecialtyEntity.getId());
            }
            dataBean.setSpecialtyIds(integers);
        }
    }

    @Override
    public void showWarmTips(RewardWarmEntity data) {
        // The banner is shown only when display equals 1; any other value or a null entity hides
        // it.
        if (data != null && data.getDisplay() == 1) {
            mLlTopTip.setVisibility(View.VISIBLE);
            mTvTip.setText(data.getRewardTips());
        } else {
            mLlTopTip.setVisibility(View.GONE);
        }
    }

    private String storeCode = "";//用户选择的组织门店code 门店记录 品牌出现后清空
    private ArrayList<StaffLablesEntity> labelList;
    /**
     * Created on the first 1007 error and reused for later ones.
     */
    private CheckNotificationDialog dialog;


    /**
     * Asks the presenter to build the row adapters for the given service types and swaps them all
     * in, so each call redraws the whole form from current presenter state.
     */
    private void initAdapter(List<EmployeeServerTypeEntity> data) {
        mAdapters = getPresenter().initModuleAdapter(this, data);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        // Hides the confirm button while the soft keyboard is open (height above 0) and shows it
        // again when it closes.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height > 0) {
                mBtnSure.setVisibility(View.GONE);
            } else {
                mBtnSure.setVisibility(View.VISIBLE);
            }
        });
        mBtnSure.setOnClickListener(v -> {
            // dataBean is null only between the "continue adding" reset and initView recreating
            // it, or if initView never ran.
            if (dataBean == null) {
                showToast("页面数据有误,请退出重试");
                return;
            }
            // State 1 is set on every tap, then the presenter receives the entity together with
            // employeeCode, which is empty for a new employee.
            dataBean.setState(1);
            getPresenter().initParam(dataBean, employeeCode);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_staff_view;
    }

    @Override
    protected void initView(@Nullable Bundle sava) {

        // Kept for the reset done by the "continue adding" action.
        this.sava = sava;
        setTitleBar(mTitlebar);
        mTitlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        selectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
        // After a reset dataBean is null again, so a fresh entity with an empty specialty list is
        // created and the title goes back to the add title.
        if (dataBean == null) {
            dataBean = new EmployeeSubmitEntity();
            dataBean.setSpecialtyIds(new ArrayList<Integer>());
            isUpdate = false;
            mTitlebar.getCenterTextView().setText("添加员工");
        } else {
            isUpdate = true;
        }
    }

    @Override
    public void obtainData() {
        showLoading(true);
        if (!StringUtils.isEmpty(employeeCode)) {
            isUpdate = true;
            storeCode = storeDetailCode;
        }
        // Must run before any request whose callback writes into dataBean, so the presenter holds
        // the same instance.
        getPresenter().setEmployeeEntity(dataBean, isUpdate);
        if (!StringUtils.isEmpty(employeeCode)) {//编辑页面
            mTitlebar.getCenterTextView().setText("编辑员工信息");
            EmployeeOrganizationEntity entity = new EmployeeOrganizationEntity();
            getPresenter().setStoreList(entity);
            getPresenter().setEditView(true);
        } else {
            EmployeeOrganizationEntity entity = new EmployeeOrganizationEntity();
            if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {//选择品牌 需要等品牌选中这后在去请求数据
            } else {
                storeCode = UserUtils.getUserSelectedObjCode();
                getPresenter().setStoreList(entity);
                getPresenter().getPostList(brandCode, storeCode);
                getPresenter().getRoles(brandCode, storeCode, -1);
            }
        }
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getRewardTips();//获取页面顶部文案
        getPresenter().getServerType();
        getPresenter().getAllPersonalLabels(isUpdate);
        if (!StringUtils.isEmpty(employeeCode)) {//根据员工编码 获取数据
            getPresenter().getEmployeeCodeDate(isUpdate, employeeCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored for every request code.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://拍照 头像
                    // Only the first picked image is used, and only if it was compressed; an
                    // uncompressed first image changes nothing.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : images) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                    if (images.size() != 0) {
                        LocalMedia selImag = images.get(0);
                        if (selImag.isCompressed()) {
                            getPresenter().setImgUrl(selImag.getCompressPath());
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 102://资质证书
                    // isAvatar false makes uploadOssSuccess append the returned URLs to the
                    // certificates.
                    ArrayList<String> selectList = data.getStringArrayListExtra("extra_result_selection_path");
                    if (selectList == null) {
                        return;
                    }
                    if (selectList.size() > 0) {
                        getPresenter().uploadOssInfo(selectList, false);
                    }
                    break;
                case 6:
                    EmployeeOrganizationEntity storeModule = (EmployeeOrganizationEntity) data.getSerializableExtra("storeList");
                    if (storeModule != null) {
                        // For example, entityType 2 with brand "B" gives brandCode "B" and
                        // storeCode "", type 1 clears both, and any other type keeps both codes
                        // from the picked entity. Roles and posts are then refetched for that
                        // scope.
                        int entityType = storeModule.getEntityType();
                        if (entityType == 1) {
                            brandCode = "";
                            storeCode = "";
                        } else if (entityType == 2) {
                            brandCode = storeModule.getBrandCode();
                            storeCode = "";
                        } else {
                            storeCode = storeModule.getStoreCode();
                            brandCode = storeModule.getBrandCode();
                        }
                        getPresenter().setStoreList(storeModule);
                        getPresenter().getRoles(brandCode, storeCode, entityType);
                        getPresenter().getPostList(brandCode, storeCode);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // staffDialog exists only if a search result was shown, hence the null check.
        if (staffDialog != null) {
            staffDialog.dismissDialog();
        }
    }

    /**
     * Receives the label ids chosen on another screen through RxBus and writes them to both the
     * presenter and dataBean. It then rebuilds the rows from the last service type list.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_SELECT_LABEL")}, thread = EventThread.MAIN_THREAD)
    public void onSelectedLabelIds(ArrayList<Integer> data) {
        this.labelIds = data;
        getPresenter().setLabelListData(labelIds);
        dataBean.setPersonalLabelIds(labelIds);
        initAdapter(this.data);
    }


    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // View type 0 keeps up to 40 recycled holders in this list's own pool.
        viewPool.setMaxRecycledViews(0, 40);
        // The DelegateAdapter is recreated whenever initView runs again, replacing the previous
        // one on the RecyclerView.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public FragmentManager getManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showLabelIdList(boolean isUpdate, List<StaffLablesEntity> list) {
        ArrayList<Integer> intList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (StaffLablesEntity model : list) {
                intList.add(model.getId());
            }
        }
        labelIds = intList;
        if (isUpdate) {
            dataBean.setPersonalLabelIds(labelIds);
        }
        getPresenter().setLabelListData(labelIds);
        initAdapter(data);
    }

    @Override
    public void showEmployeeInfo(EmplyeeInfoEntity data, boolean isUpdate) {
        // In update mode the organization is seeded from the employee's brand, store and employee
        // type, and the form is filled directly.
        if (isUpdate) {
            //组织门店数据初始化
            EmployeeOrganizationEntity orgEntity = new EmployeeOrganizationEntity();
            orgEntity.setBrandCode(data.getBrandCode());
            orgEntity.setStoreCode(data.getStoreCode());
            orgEntity.setEntityType(data.getEmployeeType());
            getPresenter().setStoreList(orgEntity);
            getPresenter().setUpdateEditView(true, data);
        } else {//展示数据信息
            // The search dialog is created once and reused. Its button listeners are set again on
            // every call, so they act on the latest data.
            if (staffDialog == null) {
                staffDialog = new SearchStaffDialog(this);
            }
            staffDialog.setDialogContent(data);
            staffDialog.showDialog();
            staffDialog.addSheetLeftButton(new SearchStaffDialog.OnSheetLeftClickListener() {
                @Override
                public void onClick() {
                    staffDialog.dismissDialog();
                    // The left button fills the form with update false and the right button with
                    // update true.
                    getPresenter().setUpdateEditView(false, data);
                }
            });
            staffDialog.addSheetRightButton(new SearchStaffDialog.OnSheetRightClickListener() {
                @Override
                public void onClick() {
                    getPresenter().setUpdateEditView(true, data);
                    staffDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public void showContent(boolean isRefresh, List<EmployeeServerTypeEntity> data) {
        // Stores the list and switches the convertor to state 4. A null list switches it to state
        // 2 and leaves the previous list in place.
        if (data != null) {//服务类型项目
            this.data = data;
            showLoadWithConvertor(4);
            initAdapter(data);//不为空时候 都处理一遍
        } else {
            showLoadWithConvertor(2);
            showToast("项目类型为空,等稍后重试");
        }
    }

    @Override
    public void showOnlyRolesList(List<EmployeeRoleEntity> listData) {
        ArrayList<RolesBean> data = new ArrayList<>();
        for (EmployeeRoleEntity model : listData) {
            RolesBean roleModel = new RolesBean();
            roleModel.setRoleCode(model.getRoleCode());
            roleModel.setId(model.getId());
            data.add(roleModel);
        }
        dataBean.setRoles(data);
    }

    @Override
    public void showRolesList(EmployeeRoleEntity data) {
        // A single role replaces the whole role list; null leaves the current roles unchanged.
        if (data != null) {
            ArrayList<RolesBean> listData = new ArrayList<>();
            RolesBean roleModel = new RolesBean();
            roleModel.setRoleCode(data.getRoleCode());
            roleModel.setId(data.getId());
            listData.add(roleModel);
            dataBean.setRoles(listData);
        }
    }

    @Override
    public void showRoleGroupList(EmployeeRoleEntity data, List<EmployeeRoleEntity.GroupsBean> groups) {
        getPresenter().setGroupList(data, groups);
    }

    @Override
    public void showRefreshRoles(List<EmployeeRoleEntity> listData) {
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRolesGroup(EmployeeRoleEntity role, EmployeeRoleEntity.GroupsBean groupsBean) {
        if (role == null || groupsBean == null) {
            return;
        }
        ArrayList<RolesBean> data = null;
        if (dataBean == null || dataBean.getRoles() == null || dataBean.getRoles().size() <= 0) {
            data = new ArrayList<>();
            RolesBean model = new RolesBean();
            model.setGroupCode(groupsBean.getGroupCode());
            model.setRoleCode(role.getRoleCode());
            data.add(model);
        } else {
            data = dataBean.getRoles();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    RolesBean roleModel = data.get(i);
                    if (roleModel != null && roleModel.getRoleCode() != null && roleModel.getRoleCode().equals(role.getRoleCode())) {
                        roleModel.setGroupCode(groupsBean.getGroupCode());
                    }
                }
            }
        }
        dataBean.setRoles(data);
    }

    @Override
    public void showPostList(EmployeePostEntity data) {
        if (data != null) {
            dataBean.setPostCode(data.getPostCode());
        }
    }

    @Override
    public void showPostLeble(EmployeePostEntity.LevelsBean data) {
        if (data != null) {
            dataBean.setPostLevelCode(data.getLevelCode());
        }
    }

    @Override
    public void uploadEmployeeInfo(EmployeeSubmitEntity data, int module) {
        dataBean = data;
        brandCode = data.getBrandCode();
        storeCode = data.getStoreCode();
        //组织变化后 重新获取岗位与角色
        getPresenter().getPostList(brandCode, storeCode);
        getPresenter().getRoles(brandCode, storeCode, module);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isRefresh, int code, String errorMessage) {
        // The convertor switches to state 3 for every error. Code 1007 uses the reusable dialog,
        // and any other code shows a toast.
        showLoadWithConvertor(3);
        if (code == 1007) {//提示
            if (dialog == null) {
                dialog = new CheckNotificationDialog(this);
            }
            dialog.setDialogContent(errorMessage);
            dialog.showDialog();
        } else {
            showToast(errorMessage);
        }
    }

    @Override
    public void UpdateSuccess() {
        finish();
    }

    @Override
    public void saveSuccess(TaskEntity data) {
        if (data == null) {
            ARouter.getInstance().build("/mine/addStaffSuccess").withSerializable("data", data).navigation();
            finish();
        } else {
            TaskIntegralDialog integralDialog = new TaskIntegralDialog(getContextActivity());
            integralDialog.setDialogContent(1, data);
            integralDialog.addSheetRightButton("继续添加员工", new TaskIntegralDialog.OnSheetRightClickListener() {
                @Override
                public void onClick() {
                    // Clearing dataBean makes initView build a new empty entity. loadData
                    // refetches tips, service types and labels, but obtainData is not rerun, so
                    // post and role lists are not requested again.
                    dataBean = null;
                    initView(sava);
                    showLoading(true);
                    loadData(true);
                    integralDialog.dismissDialog();
                }
            });
            integralDialog.addSheetLeftButton("生成分享图", new TaskIntegralDialog.OnSheetLeftClickListener() {
                @Override
                public void onClick() {
                    ARouter.getInstance().build("/mine/taskShare").withSerializable("data", data).navigation();
                }
            });
            integralDialog.setLookButton("", new TaskIntegralDialog.OonLookClickListener() {
                @Override
                public void onClick() {
                    ARouter.getInstance().build("/mine/projecttemplatelist").navigation();
                }
            });
            integralDialog.setSheetCloseButton(new TaskIntegralDialog.OnSheetEndClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });
            integralDialog.showDialog();
        }

    }

    @Override
    public void showOrganizationInfo(OrganizationModel data) {

    }

    @Override
    public void showLoading(boolean loading) {

    }

    @Override
    public void uploadOssSuccess(boolean isAvatar, ArrayList<String> listData) {
        if (isAvatar) {
            dataBean.setAvatar(listData.get(0));
        } else {
            getPresenter().setUploadOssData(listData);
            if (dataBean.getCertificates() != null) {
                ArrayList<String> data = dataBean.getCertificates();
                data.addAll(listData);
            } else {
                dataBean.setCertificates(listData);
            }
        }
    }

    @Override
    public void uploadOssFailed(String ossInfo) {

    }

    @NonNull
    @Override
    public AddStaffContract.Presenter createPresenter() {
        return new AddStaffContract.Presenter();
    }
}
