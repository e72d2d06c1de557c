/*
 * Runs the add/edit staff form: a View contract the screen implements and a Presenter that builds
 * the form's RecyclerView adapters, keeps the form's state and calls the backend. The screen first
 * hands the Presenter an EmployeeSubmitEntity with setEmployeeEntity, fetches lists such as roles,
 * posts, service types and labels, then asks initModuleAdapter for the single card adapter.
 * Binding that card stores every input view in Presenter fields, and later pickers, dialogs and
 * setters write into those views and into employeeEntity. initParam validates the views and then
 * posts the entity as JSON, either as a new employee or as an update, and reports back through the
 * View callbacks and RxBus events.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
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
import com.rennofen.mall.mrb.ui.mine.act.EmployeeSelectStoreActivity;
import com.rennofen.mall.mrb.ui.mine.adapter.UploadCertificateAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.EmployeeRolesFrafment;
import com.rennofen.mall.mrb.utils.DateUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.utils.popuwindow.SpinnerPopuwindowUtil;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加员工
 */
public class AddStaffContract {


    /**
     * Screen side of the contract; the presenter pushes fetched data and results here, and its
     * List<EmployeeServerTypeEntity> content type is what getServerType and the service grid pass
     * to showContent.
     */
    public interface View extends BaseLceView<List<EmployeeServerTypeEntity>> {
        void operationApplySuccess();

        void showSpecialtyList(List<EmployeeSpecialtyEntity> specialtyList);

        /**
         * Called after a new employee is saved, with the TaskEntity taken from the response body.
         */
        void saveSuccess(TaskEntity entity);

        /**
         * isSetStsToken is true when the data came from the employee-code lookup
         * (getEmployeeCodeDate) and false when it came from the account lookup typed in the form
         * (setAccountDate).
         */
        void showEmployeeInfo(EmplyeeInfoEntity entity, boolean isSetStsToken);

        void showPostList(EmployeePostEntity bean);

        void showPostLeble(EmployeePostEntity.LevelsBean levelsBean);

        void showWarmTips(RewardWarmEntity entity);

        /**
         * Receives the presenter's employeeEntity after setStoreList (with the chosen
         * organization's entity type) or setUpdateEditView (with the loaded employee type).
         */
        void uploadEmployeeInfo(EmployeeSubmitEntity employee, int type);

        void uploadOssFailed(String msg);

        /**
         * isAvatar is true only when the upload was started by setImgUrl; then the first URL has
         * already become the entity's avatar.
         */
        void uploadOssSuccess(boolean isAvatar, ArrayList<String> imgUrls);

        void showRolesList(EmployeeRoleEntity roleEntity);

        void showRefreshRoles(List<EmployeeRoleEntity> roles);

        /**
         * Gets the full list of selected roles each time the role-group rows are rebuilt,
         * including roles that have no groups.
         */
        void showOnlyRolesList(List<EmployeeRoleEntity> roles);

        void showRolesGroup(EmployeeRoleEntity roleEntity, EmployeeRoleEntity.GroupsBean groupsBean);

        void showOrganizationInfo(OrganizationModel data);

        void UpdateSuccess();

        /**
         * Called when a role-group row is tapped, before the spinner opens; the spinner's group
         * branch reads roleBean and roleGroupList, which only setGroupList assigns.
         */
        void showRoleGroupList(EmployeeRoleEntity roleBean, List<EmployeeRoleEntity.GroupsBean> groupList);

        /**
         * Called with freshly fetched labels and again with the shortened list after a label chip
         * is deleted.
         */
        void showLabelIdList(boolean isUpdate, List<StaffLablesEntity> lists);

        /**
         * Supplies the FragmentManager that the role picker dialog is shown on.
         */
        FragmentManager getManager();
    }

    /**
     * Holds one form's state across binds and network callbacks; most methods dereference
     * employeeEntity, so setEmployeeEntity must run first, and the view fields stay null until the
     * card adapter is bound.
     */
    public static class Presenter extends AliyunOssContract<View> {

        /**
         * True while editing an existing employee; the account watcher and setUpdateEditView both
         * change it, and binding uses it to choose between filling from the entity or from picker
         * state.
         */
        boolean isUpdate = false;
        boolean isPermissions;
        /**
         * Employee code passed to getEmployeeCodeDate; the account watcher uses its emptiness to
         * decide whether to leave update mode.
         */
        String employeeCode;

        /**
         * These view references are reassigned on every bind of the card, so they always point at
         * the latest bound holder.
         */
        private EditText etName;
        /**
         * Set by initModuleAdapter and used only as the host for the spinner popup in
         * showSelectData.
         */
        private Activity context;
        private TextView tvGender;
        private TextView tvAge;
        private TextView tvCloudStore;
        private EditText etMobile;
        private EditText etbeauticianCode;
        private EditText etWorkYear;
        private EditText etWorkId;
        private TextView tvJobPosition;
        /**
         * Post list from getPostList; the position spinner and the update-mode fill both index
         * into it.
         */
        private List<EmployeePostEntity> postEntity;

        /**
         * Shared item list for every spinner; it is cleared and refilled before each popup, so an
         * item index maps back to the same index in the source list (posts, levels or groups).
         */
        private List<String> listData = new ArrayList<>();
        /**
         * Birthday string in year-month-day form, set from the loaded entity or the date picker,
         * and used to compute the shown age and the picker's default year.
         */
        private String birthday = "";
        /**
         * Marks whether the upload in flight is the avatar (setImgUrl) or certificates
         * (uploadOssInfo); uploadOssSuccess reads it.
         */
        private boolean isAvatar = false;
        /**
         * When true, binding disables the store selector and the account field so they cannot be
         * changed.
         */
        private boolean isEdit = false;

        private TextView tvJobRole;
        /**
         * Which spinner is open: 1 post, 2 role, 3 post level, and 4 (or any other value, in the
         * item handler) role group.
         */
        private int selectType = 1;
        private RelativeLayout rlPersonLabelView;
        private RelativeLayout rlSpecialtyView;
        private DelegateAdapter delegateAdapter;
        private List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
        /**
         * Roles for the current organization from getRoles; binding matches the employee's role
         * codes against it.
         */
        private List<EmployeeRoleEntity> roleData;
        /**
         * Groups of the role whose group row was tapped, supplied through setGroupList; the
         * spinner's group branch indexes it by the picked position.
         */
        private List<EmployeeRoleEntity.GroupsBean> roleGroupList;
        private EmployeeRoleEntity roleBean;
        /**
         * Roles currently selected; null or empty means none, and getRolesData passes it to the
         * picker so previous choices show as selected.
         */
        private List<EmployeeRoleEntity> roleGroups;
        private MyRecyclerView rvGroups;
        private MyRecyclerView lableRv;
        private SpinnerPopuwindowUtil mSpinnerPopuwindow;
        private MyRecyclerView pictrueRv;
        private UploadCertificateAdapter mUploadOtherCertAdapter;
        private List<EmployeeServerTypeEntity> serverTypeEntities;
        private List<EmployeeSpecialtyEntity> specialtyEntities;
        /**
         * Organization chosen for the employee; while it is null the role picker does nothing and
         * initParam refuses to submit.
         */
        private EmployeeOrganizationEntity storeCode;
        /**
         * Account loaded in update mode; the account watcher compares typed text with it to tell a
         * real edit from the initial fill.
         */
        private String dataAccount = "";
        /**
         * Set when any selected role's roleCodeUndo equals one of the two fixed codes checked
         * below; it shows the label and specialty sections and makes service types mandatory in
         * initParam.
         */
        private boolean isFullCraftsman = false;
        private LinearLayout llPositionLevel;
        private TextView tvPositionLevel;
        private TextView lineLevel;
        /**
         * Label ids last passed to setLabelListData.
         */
        private ArrayList<Integer> lablelist;
        /**
         * Full label tree from getAllPersonalLabels; ids are resolved to names by searching its
         * children.
         */
        private ArrayList<StaffLablesEntity> lableData;
        /**
         * Read once when the presenter is created; values 1 and 2 show the store selector and
         * require a post in initParam.
         */
        int selectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
        /**
         * The form's model; pickers, dialogs and upload callbacks write into it, and initParam
         * copies some of its values into the submitted entity.
         */
        EmployeeSubmitEntity employeeEntity;
        private List<String> mCertificates;
        /**
         * Entity type of the chosen organization (setStoreList) or of the loaded employee
         * (setUpdateEditView); 1 hides the post rows and drops the post requirement.
         */
        int employeeType = 0;
        /**
         * Levels of the picked post; the level spinner lists them and indexes into them.
         */
        List<EmployeePostEntity.LevelsBean> levels = new ArrayList<>();
        List<EmployeeRoleEntity.GroupsBean> groups = new ArrayList<>();
        private List<DelegateAdapter.Adapter> adapterAllList;
        private DelegateAdapter delegateAdapter2;
        private Dialog imgDialog;
        /**
         * Resolved labels from setLabelListData, shown by the next bind when not in update mode.
         */
        private ArrayList<StaffLablesEntity> newLabels;

        /**
         * Opens the role picker for the chosen organization; the picker's callback stores the full
         * role list back into roleGroups, writes the names of selected roles, and rebuilds the
         * group rows in prompt mode (type 0).
         */
        private void getRolesData() {
            // The picker is handed this list, so it must exist even before any role was chosen.
            if (roleGroups == null) {
                roleGroups = new ArrayList<>();
            }
            // Without an organization there is no brand or store to load roles for, so the tap is
            // ignored.
            if (storeCode == null) {
                return;
            } else {
                String storeCode1 = "";
                // In update mode the store code comes from the loaded employee, otherwise from the
                // chosen organization; an empty code stays as the empty string.
                if (isUpdate) {
                    if (!StringUtils.isEmpty(employeeEntity.getStoreCode())) {
                        storeCode1 = employeeEntity.getStoreCode();
                    }
                } else {
                    if (!StringUtils.isEmpty(storeCode.getStoreCode())) {
                        storeCode1 = storeCode.getStoreCode();
                    }
                }
                // The brand code falls back to the empty string and the organization's entity type
                // is passed along so the picker can scope its role query.
                EmployeeRolesFrafment.newInstance(roleGroups, !StringUtils.isEmpty(storeCode.getBrandCode()) ? storeCode.getBrandCode() : "", storeCode1, storeCode.getEntityType(), new EmployeeRolesFrafment.OnSelectedTypeListener() {
                    @Override
                    public void showType(List<EmployeeRoleEntity> groups) {
                        // The picker returns every role with a selection flag, not only the chosen
                        // ones, so the selected ones are filtered out below.
                        roleGroups = groups;

                        List<EmployeeRoleEntity> selectedRoleList = new ArrayList<>();
                        for (EmployeeRoleEntity roleEntity : roleGroups) {
                            if (roleEntity.isSelect()) {
                                selectedRoleList.add(roleEntity);
                            }
                        }

                        // Joins names with the ideographic comma and none after the last; for
                        // roles A, B, C the field reads "A、B、C", and for none it is empty.
                        String names = "";
                        for (int i = 0; i < selectedRoleList.size(); i++) {
                            String roleName = selectedRoleList.get(i).getRoleName();
                            if (i == selectedRoleList.size() - 1) {
                                names = names + roleName;
                            } else {
                                names = names + roleName + "、";
                            }
                        }
                        tvJobRole.setText(names);
                        // Type 0 makes each group row show a "please choose" prompt instead of a
                        // group the employee already holds.
                        initRoleGroupView(selectedRoleList, 0);
                    }

                    @Override
                    public void cancel() {
                    }
                }).show(getView().getManager());

            }
        }

        /**
         * The single card adapter built by initCardView.
         */
        private BaseDelegateAdapter baseDelegateAdapter;
        /**
         * Kept so the next bind can remove the previous watcher; otherwise each rebind would stack
         * another listener on the account field.
         */
        private TextWatcher accountWatcher;

        /**
         * Builds the one-item card holding the whole form; all wiring happens in its bind, so
         * state set before a bind (update flag, lists, labels) decides what the card shows.
         */
        private DelegateAdapter.Adapter initCardView(List<EmployeeServerTypeEntity> serverTypeEntities) {
            // One item with view type 3, laid out as a plain vertical list.
            baseDelegateAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_addstaffview, 1, 3) {

                // Every bind recaptures the views into Presenter fields, refills them from
                // employeeEntity and the fetched lists, and reattaches all listeners.
                @Override
                public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    MyRecyclerView rvDiscipline = holder.getView(R.id.rv_discipline);
                    lableRv = holder.getView(R.id.rv_lable);
                    rlSpecialtyView = holder.getView(R.id.rl_specialty_view);
                    rlPersonLabelView = holder.getView(R.id.rl_person_label_view);
                    pictrueRv = holder.getView(R.id.rv_pictrue);
                    etName = holder.getView(R.id.tv_name);
                    etbeauticianCode = holder.getView(R.id.tv_beauticianCode);
                    etMobile = holder.getView(R.id.tv_mobile);
                    etWorkYear = holder.getView(R.id.et_work_year);
                    etWorkId = holder.getView(R.id.et_work_id);
                    tvJobPosition = holder.getView(R.id.tv_jobposition);
                    llPositionLevel = holder.getView(R.id.ll_position_level);
                    tvPositionLevel = holder.getView(R.id.tv_position_level);
                    lineLevel = holder.getView(R.id.line_level);
                    tvJobRole = holder.getView(R.id.tv_jobrole);
                    tvGender = holder.getView(R.id.tv_gender);
                    tvAge = holder.getView(R.id.tv_age);
                    tvCloudStore = holder.getView(R.id.tv_cloud_store);
                    LinearLayout llStore = holder.getView(R.id.ll_cloud_store);
                    rvGroups = holder.getView(R.id.rv_groups);
                    TextView tvSelectLabel = holder.getView(R.id.tv_select_label);

                    // 员工类型为1或2时显示选择门店，否则隐藏
                    if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                        // Employee types other than 1 and 2 hide the selector and show the store
                        // name already on the entity.
                        llStore.setVisibility(android.view.View.VISIBLE);
                    } else {
                        llStore.setVisibility(android.view.View.GONE);
                        if (employeeEntity != null) {
                            employeeEntity.setBrandCode(employeeEntity.getBrandCode());
                            tvCloudStore.setText(employeeEntity.getStoreName());
                        }
                    }
                    // Entity type 1 hides both the post row and the post level row.
                    if (employeeType == 1) {
                        holder.getView(R.id.ll_position_item).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.ll_position_level).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.ll_position_item).setVisibility(android.view.View.VISIBLE);
                    }
                    // Edit mode locks the organization and account: the store text stops
                    // responding, loses its trailing icon, and the account field is disabled.
                    if (isEdit) {
                        tvCloudStore.setClickable(false);
                        tvCloudStore.setFocusable(false);
                        tvCloudStore.setFocusableInTouchMode(false);
                        tvCloudStore.setEnabled(false);
                        tvCloudStore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        etbeauticianCode.setEnabled(false);
                    }

                    ImageHelper.obtainImage(getView().getContextActivity(), employeeEntity.getAvatar(), holder.getView(R.id.iv_icon));

                    // mCertificates tracks the entity's certificates so a create-mode bind shows
                    // what was already added.
                    if (employeeEntity != null) {
                        mCertificates = employeeEntity.getCertificates();
                    }

                    // Certificates show four per row; the adapter is recreated on every bind in
                    // edit style.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getView().getContextActivity(), 4);
                    pictrueRv.setLayoutManager(gridLayoutManager);
                    mUploadOtherCertAdapter = new UploadCertificateAdapter(getView().getContextActivity());
                    pictrueRv.setAdapter(mUploadOtherCertAdapter);
                    mUploadOtherCertAdapter.setEditStyle(true);

                    if (isUpdate) {
                        ArrayList<String> certificates = employeeEntity.getCertificates();
                        mUploadOtherCertAdapter.setData(certificates);
                    } else {
                        mUploadOtherCertAdapter.setData(mCertificates);
                    }

                    // Service types get their own nested VirtualLayoutManager list with a fresh
                    // pool that keeps up to 40 views of type 0.
                    VirtualLayoutManager virtualLayoutManager2 = new VirtualLayoutManager(getView().getContextActivity());
                    rvDiscipline.setLayoutManager(virtualLayoutManager2);
                    RecyclerView.RecycledViewPool viewPool2 = new RecyclerView.RecycledViewPool();
                    rvDiscipline.setRecycledViewPool(viewPool2);
                    viewPool2.setMaxRecycledViews(0, 40);
                    final DelegateAdapter delegateAdapter2 = new DelegateAdapter(virtualLayoutManager2, true);
                    rvDiscipline.setAdapter(delegateAdapter2);
                    List<DelegateAdapter.Adapter> adapters2 = new ArrayList<>();
                    // Without service types the nested list gets no adapters and stays empty.
                    if (serverTypeEntities != null && serverTypeEntities.size() != 0) {
                        adapters2.add(initB(serverTypeEntities));
                    }
                    delegateAdapter2.setAdapters(adapters2);
                    delegateAdapter2.notifyDataSetChanged();


                    // First pass uses the flag as it stands; the role loop below may recompute it
                    // when roles are selected.
                    if (isFullCraftsman) {
                        rlPersonLabelView.setVisibility(android.view.View.VISIBLE);
                        rlSpecialtyView.setVisibility(android.view.View.VISIBLE);
                    } else {
                        rlPersonLabelView.setVisibility(android.view.View.GONE);
                        rlSpecialtyView.setVisibility(android.view.View.GONE);
                    }

                    // Update mode fills every field from the entity loaded by setUpdateEditView.
                    if (isUpdate) {
                        ((TextView) holder.getView(R.id.tv_beauticianCode)).setText(employeeEntity.getAccount());
                        etName.setText(employeeEntity.getUserName());
                        // Gender 1 shows male and any other value shows female.
                        if (employeeEntity.getGender() == 1) {
                            ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                        } else {
                            ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                        }
                        birthday = employeeEntity.getBirthday();
                        // The age is only shown when a birthday is present.
                        if (!TextUtils.isEmpty(birthday)) {
                            ((TextView) holder.getView(R.id.tv_age)).setText(DateUtil.getAge(birthday) + "");
                        }
                        ((TextView) holder.getView(R.id.tv_cloud_store)).setText(employeeEntity.getStoreName());
                        etMobile.setText(employeeEntity.getTel());
                        etWorkYear.setText(employeeEntity.getWorkingYears() + "");
                        etbeauticianCode.setText(employeeEntity.getAccount());
                        etWorkId.setText(employeeEntity.getJobNumber());
                        ImageHelper.obtainImage(getView().getContextActivity(), employeeEntity.getAvatar(), holder.getView(R.id.iv_icon));
                        // Finds the post whose code matches the employee's, shows its name, then
                        // shows the level row only when one of its levels matches the saved level
                        // code; with post P1 holding levels L1 and L2 and saved level L2, the row
                        // appears with L2's name.
                        String postLevelCode = employeeEntity.getPostLevelCode();
                        String postCode = employeeEntity.getPostCode();
                        if (!StringUtils.isEmpty(postCode) && postEntity != null && postEntity.size() > 0) {
                            for (EmployeePostEntity postsBean : postEntity) {
                                if (postsBean.getPostCode().equals(postCode)) {
                                    tvJobPosition.setText(postsBean.getPostName());
                                    if (postsBean.getLevels() != null) {
                                        List<EmployeePostEntity.LevelsBean> levels = postsBean.getLevels();
                                        if (levels != null && levels.size() > 0) {
                                            for (EmployeePostEntity.LevelsBean levelEntity : levels) {
                                                if (levelEntity.getLevelCode().equals(postLevelCode)) {
                                                    llPositionLevel.setVisibility(android.view.View.VISIBLE);
                                                    lineLevel.setVisibility(android.view.View.VISIBLE);
                                                    tvPositionLevel.setText(levelEntity.getLevelName());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Rebuilds the selected roles from the entity's role codes; roleGroups is
                    // reused and cleared rather than replaced.
                    List<RolesBean> rolesBeanList = employeeEntity.getRoles();
                    if (roleGroups == null) {
                        roleGroups = new ArrayList<>();
                    } else {
                        roleGroups.clear();
                    }

                    String names = "";
                    if (rolesBeanList != null && rolesBeanList.size() > 0) {
                        for (int i = 0; i < rolesBeanList.size(); i++) {
                            RolesBean rolesBean = rolesBeanList.get(i);
                            if (roleData != null && roleData.size() > 0) {
                                for (int j = 0; j < roleData.size(); j++) {
                                    EmployeeRoleEntity rolesBean2 = roleData.get(j);
                                    if (rolesBean2 != null) {
                                        // Both codes must be non-empty and equal; each match marks
                                        // the fetched role selected and adds it, so a code present
                                        // twice in roleData adds both entries.
                                        if (!StringUtils.isEmpty(rolesBean.getRoleCode()) && !StringUtils.isEmpty(rolesBean2.getRoleCode()) && rolesBean.getRoleCode().equals(rolesBean2.getRoleCode())) {
                                            String roleName = rolesBean2.getRoleName();
                                            rolesBean2.setSelect(true);
                                            roleGroups.add(rolesBean2);
                                        }
                                    }
                                }
                            }
                        }

                        // Selected roles get group rows in type 1, which shows the group each role
                        // is already assigned to.
                        if (roleGroups != null && roleGroups.size() > 0) {
                            initRoleGroupView(roleGroups, 1);
                            for (int i = 0; i < roleGroups.size(); i++) {
                                String roleName = roleGroups.get(i).getRoleName();
                                if (i == roleGroups.size() - 1) {
                                    names = names + roleName;
                                } else {
                                    names = names + roleName + "、";
                                }
                            }
                        }
                        // With roles on the entity but no match in roleData, the role text is
                        // cleared.
                        tvJobRole.setText(names);
                    }

                    // Stops at the first role whose roleCodeUndo is one of the two fixed codes;
                    // with no selected roles the earlier visibility stays.
                    if (roleGroups != null && roleGroups.size() > 0) {
                        isFullCraftsman = false;
                        for (int i = 0; i < roleGroups.size(); i++) {
                            EmployeeRoleEntity employeeRoleEntity = roleGroups.get(i);
                            String roleCodeUndo = employeeRoleEntity.getRoleCodeUndo();
                            if (!StringUtils.isEmpty(roleCodeUndo)) {
                                if (roleCodeUndo.equals("30000001") || roleCodeUndo.equals("30000002")) {
                                    isFullCraftsman = true;
                                    break;
                                }
                            }
                        }
                        if (isFullCraftsman) {
                            rlPersonLabelView.setVisibility(android.view.View.VISIBLE);
                            rlSpecialtyView.setVisibility(android.view.View.VISIBLE);
                        } else {
                            rlPersonLabelView.setVisibility(android.view.View.GONE);
                            rlSpecialtyView.setVisibility(android.view.View.GONE);
                        }
                    }

                    // Chosen labels get their own nested grid list, rebuilt on every bind.
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    lableRv.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    lableRv.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    lableRv.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

                    // Update mode resolves the entity's label ids against the label tree; with ids
                    // [7, 9] and a tree holding child 7 but not 9, only child 7 becomes a chip.
                    if (isUpdate) {
                        List<StaffLablesEntity> newLableDatas = new ArrayList<>();
                        List<Integer> lableIdList = employeeEntity.getPersonalLabelIds();

                        if (lableIdList != null && lableIdList.size() > 0) {
                            for (int i = 0; i < lableIdList.size(); i++) {
                                Integer listId = lableIdList.get(i);
                                if (lableData != null && lableData.size() > 0) {
                                    for (int j = 0; j < lableData.size(); j++) {
                                        if (lableData.get(j) != null && lableData.get(j).getChildren() != null) {
                                            List<StaffLablesEntity.ChildrenBean> childrenBeans = lableData.get(j).getChildren();
                                            for (int k = 0; k < childrenBeans.size(); k++) {
                                                if (listId == childrenBeans.get(k).getId()) {
                                                    StaffLablesEntity lablesEntity = new StaffLablesEntity();
                                                    lablesEntity.setId(childrenBeans.get(k).getId());
                                                    lablesEntity.setName(childrenBeans.get(k).getName());
                                                    newLableDatas.add(lablesEntity);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The adapter is added even when no ids resolved, giving an empty grid.
                        adapters.add(initLabelIds(newLableDatas));
                    } else {
                        // In create mode the labels picked through setLabelListData are shown, if
                        // any.
                        if (newLabels != null && newLabels.size() != 0) {
                            adapters.add(initLabelIds(newLabels));
                        }
                    }

                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    // Tapping the avatar area opens the camera/gallery sheet.
                    holder.getView(R.id.ll_icon).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            showImg();
                        }
                    });

                    // Drops the watcher from the previous bind before adding the new one.
                    if (accountWatcher != null) {
                        etbeauticianCode.removeTextChangedListener(accountWatcher);
                    }
                    accountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String str = etbeauticianCode.getText().toString().trim();
                            if (!str.equals(dataAccount)) {
                                if (!isUpdate) {
                                    setAccountDate(str);
                                } else {
                                    isUpdate = false;
                                }
                            } else {
                                if (StringUtils.isEmpty(employeeCode)) {
                                    isUpdate = false;
                                }
                            }
                            // The entity's account follows the field on every change, trimmed.
                            employeeEntity.setAccount(str);
                        }
                    };
                    etbeauticianCode.addTextChangedListener(accountWatcher);

                    // Gender uses the bottom sheet in show, which writes both the label and the
                    // entity.
                    holder.getView(R.id.tv_gender).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            show((TextView) holder.getView(R.id.tv_gender));
                        }
                    });

                    holder.getView(R.id.tv_age).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            selectAge();
                        }
                    });

                    // Lists every post name in post order, so the spinner index matches
                    // postEntity; with no posts loaded the tap does nothing.
                    holder.getView(R.id.tv_jobposition).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            selectType = 1;
                            if (postEntity != null) {
                                if (listData.size() > 0) {
                                    listData.clear();
                                }

                                for (EmployeePostEntity e : postEntity) {
                                    String postName = e.getPostName();
                                    listData.add(postName);
                                }

                                if (listData.size() > 0)
                                    showSelectData(holder, "选择职位", listData);
                            }
                        }
                    });

                    // Levels come from the last picked post; with none the tap does nothing.
                    holder.getView(R.id.tv_position_level).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            selectType = 3;
                            if (levels != null && levels.size() > 0) {
                                if (listData.size() > 0) {
                                    listData.clear();
                                }

                                for (int i = 0; i < levels.size(); i++) {
                                    EmployeePostEntity.LevelsBean level = levels.get(i);
                                    listData.add(level.getLevelName());
                                }


                                if (listData.size() > 0)
                                    showSelectData(holder, "选择职级", listData);
                            }
                        }
                    });

                    holder.getView(R.id.tv_jobrole).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            getRolesData();
                        }
                    });

                    // Opens the label page through ARouter, passing the entity's current label ids
                    // under "lableIds".
                    tvSelectLabel.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/mine/personalLabel").withIntegerArrayList("lableIds", employeeEntity.getPersonalLabelIds()).navigation();
                        }
                    });

                    // Opens the store selector with type 1 and result code 6; employee type 1
                    // passes the settle code, 2 the brand code, and others the store code, or
                    // empty text when no organization is chosen.
                    tvCloudStore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(getView().getContextActivity(), EmployeeSelectStoreActivity.class);
                            intent.putExtra("type", 1);
                            if (employeeEntity.getEnployeeType() == 1) {
                                intent.putExtra("storeList", storeCode != null ? storeCode.getSettleCode() : "");
                            } else if (employeeEntity.getEnployeeType() == 2) {
                                intent.putExtra("storeList", storeCode != null ? storeCode.getBrandCode() : "");
                            } else {
                                intent.putExtra("storeList", storeCode != null ? storeCode.getStoreCode() : "");
                            }
                            getView().getContextActivity().startActivityForResult(intent, 6);
                        }
                    });
                }
            };
            return baseDelegateAdapter;
        }

        /**
         * One row per role that has groups. Type 0 shows a prompt built from the role name, and
         * type 1 shows the group the employee holds in that row's role, by group code. Tapping a
         * row lists that role's groups and sets selectType to 4.
         */
        private DelegateAdapter.Adapter initGroup(List<EmployeeRoleEntity> roleGroups, int type) {
            // One row per role passed in; roles without groups are filtered out by the caller, and
            // the rows share view type 3 with the card.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_add_groups_view, roleGroups.size(), 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, final int position) {
                    super.onBindViewHolder(baseViewHolder, position);
                    final TextView tvRoleGroup = baseViewHolder.getView(R.id.tv_role_group);
                    // Each bind walks all roles: type 0 sets the prompt from this row's role,
                    // while type 1 only writes text for the role at this row.
                    for (EmployeeRoleEntity roleEntity : roleGroups) {
                        List<EmployeeRoleEntity.GroupsBean> groupsBean = roleEntity.getGroups();
                        if (type == 0) {
                            tvRoleGroup.setText("请选择" + roleGroups.get(position).getRoleName() + "组别");
                        } else if (roleEntity == roleGroups.get(position)) {
                            // For this row's role, a group is shown when its code equals the group
                            // code the employee holds for the same role code; if several match,
                            // the last one written stays.
                            for (RolesBean rolesBean : employeeEntity.getRoles()) {
                                for (EmployeeRoleEntity.GroupsBean group : groupsBean) {
                                    if (roleEntity.getRoleCode().equals(rolesBean.getRoleCode()) && !StringUtils.isEmpty(group.getGroupCode()) && group.getGroupCode().equals(rolesBean.getGroupCode())) {
                                        tvRoleGroup.setText(group.getGroupName());
                                    }
                                }
                            }
                        }
                        // Rows whose role has groups become tappable; the listener always reads
                        // the role at this row's position, not the loop variable.
                        if (groupsBean != null && groupsBean.size() > 0) {
                            baseViewHolder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    selectType = 4;
                                    if (roleGroups != null) {
                                        if (listData.size() > 0) {
                                            listData.clear();
                                        }
                                        EmployeeRoleEntity roleEntity1 = roleGroups.get(position);
                                        List<EmployeeRoleEntity.GroupsBean> groups = roleEntity1.getGroups();
                                        // The view receives the role and its groups before the
                                        // spinner opens, and setGroupList is what gives the
                                        // spinner's group branch its data.
                                        getView().showRoleGroupList(roleEntity1, groups);
                                        if (groups != null && groups.size() > 0) {
                                            for (EmployeeRoleEntity.GroupsBean groupsBean : groups) {
                                                String groupName = groupsBean.getGroupName();
                                                listData.add(groupName);
                                            }
                                        }
                                        if (listData.size() > 0)
                                            showSelectData(baseViewHolder, "选择角色组别", listData);
                                    }
                                }
                            });
                        }
                    }

                }

            };
        }

        /**
         * Rebuilds the role-group list from scratch: new layout manager, pool and adapter on each
         * call, plus the label and specialty sections' visibility.
         */
        private void initRoleGroupView(List<EmployeeRoleEntity> roleGroups, int type) {
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
            rvGroups.setLayoutManager(virtualLayoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            rvGroups.setRecycledViewPool(viewPool);
            viewPool.setMaxRecycledViews(0, 40);
            final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
            rvGroups.setAdapter(delegateAdapter);
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

            // An empty or null selection hides the group list and both craftsman sections.
            if (roleGroups != null && roleGroups.size() != 0) {
                List<EmployeeRoleEntity> roleGroups2 = new ArrayList<>();
                // Recomputed over every selected role without stopping early; one matching role is
                // enough to set it.
                isFullCraftsman = false;
                for (EmployeeRoleEntity roleEntity : roleGroups) {
                    List<EmployeeRoleEntity.GroupsBean> groupsBean = roleEntity.getGroups();

                    String roleCodeUndo = roleEntity.getRoleCodeUndo();
                    if (!StringUtils.isEmpty(roleCodeUndo) && (roleCodeUndo.equals("30000001") || roleCodeUndo.equals("30000002"))) {
                        isFullCraftsman = true;
                    }

                    // Only roles that have groups get a row; with roles R1 (2 groups) and R2
                    // (none), one row appears for R1.
                    if (groupsBean != null && groupsBean.size() > 0) {
                        roleGroups2.add(roleEntity);
                    }
                }
                if (isFullCraftsman) {
                    rlPersonLabelView.setVisibility(android.view.View.VISIBLE);
                    rlSpecialtyView.setVisibility(android.view.View.VISIBLE);
                } else {
                    rlPersonLabelView.setVisibility(android.view.View.GONE);
                    rlSpecialtyView.setVisibility(android.view.View.GONE);
                }
                // The view gets the full selection, including roles without groups.
                getView().showOnlyRolesList(roleGroups);
                if (roleGroups2.size() > 0) {
                    adapters.add(initGroup(roleGroups2, type));
                }
                rvGroups.setVisibility(android.view.View.VISIBLE);
            } else {
                rvGroups.setVisibility(android.view.View.GONE);
                rlPersonLabelView.setVisibility(android.view.View.GONE);
                rlSpecialtyView.setVisibility(android.view.View.GONE);
            }

            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }

        /**
         * Last service-type grid built by initB.
         */
        private BaseDelegateAdapter mAdapter;

        /**
         * Upload failure path: closes the loading dialog, passes the message on, and puts the
         * certificate adapter back in style 0.
         */
        @Override
        public void showError(int type, String error) {
            LoadingDialog.dismissLoadDialog();
            getView().uploadOssFailed(error);
            mUploadOtherCertAdapter.changeCodeStyle(0);
        }

        /**
         * Only a non-empty result reaches the view; for an avatar upload the first URL replaces
         * the entity's avatar.
         */
        @Override
        public void uploadOssSuccess(ArrayList<String> imgUrls, ArrayList<String> Ids) {
            LoadingDialog.dismissLoadDialog();
            if (imgUrls != null && imgUrls.size() > 0) {
                if (isAvatar) {
                    employeeEntity.setAvatar(imgUrls.get(0));
                }
                getView().uploadOssSuccess(isAvatar, imgUrls);
            }
        }

        /**
         * Starts a certificate upload; style 1 is set before checking the list, and the loading
         * dialog and token request only happen when there are images.
         */
        public void uploadOssInfo(ArrayList<String> imgList, boolean stsFlag) {
            isAvatar = false;
            mUploadOtherCertAdapter.changeCodeStyle(1);
            if (imgList != null && imgList.size() > 0) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
                getStsToken(imgList, stsFlag);
            }
        }

        /**
         * Validates the form in order and stops at the first gap with a toast; values come from
         * the views, except gender, birthday and avatar, which are copied from the presenter's own
         * entity since dialogs, not text fields, set them.
         */
        public void initParam(EmployeeSubmitEntity employeeEntity, String empCode) {
            if(storeCode == null){
                getView().showToast("请选择隶属");
                return;
            }

            if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                getView().showToast("请输入姓名");
                return;
            } else {
                employeeEntity.setUserName(etName.getText().toString().trim());
            }
            if (StringUtils.isEmpty(tvGender.getText().toString().trim())) {
                getView().showToast("请选择性别");
                return;
            } else {
                // The label only proves a choice was shown; the stored gender is what is
                // submitted.
                employeeEntity.setGender(this.employeeEntity.getGender());
            }
            if (StringUtils.isEmpty(tvAge.getText().toString().trim())) {
                getView().showToast("请选择年龄");
                return;
            } else {
                employeeEntity.setBirthday(this.employeeEntity.getBirthday());
            }
            if (StringUtils.isEmpty(etbeauticianCode.getText().toString().trim())) {
                getView().showToast("请输入登录账号");
                return;
            } else {
                employeeEntity.setAccount(etbeauticianCode.getText().toString().trim());
            }
            if (StringUtils.isEmpty(etMobile.getText().toString().trim())) {
                getView().showToast("请输入电话");
                return;
            } else {
                employeeEntity.setTel(etMobile.getText().toString().trim());
            }
            // Rejects empty, "0" and "00"; "05" passes and is stored as 5.
            if (StringUtils.isEmpty(etWorkYear.getText().toString().trim()) || etWorkYear.getText().toString().trim().equals("0") || etWorkYear.getText().toString().trim().equals("00")) {
                getView().showToast(getView().getContextActivity().getResources().getString(R.string.str_please_input_working_years_toast));
                return;
            } else {
                employeeEntity.setWorkingYears(Integer.valueOf(etWorkYear.getText().toString().trim()));
            }
            if (StringUtils.isEmpty(etWorkId.getText().toString())) {
                getView().showToast("请输入工号");
                return;
            } else {
                employeeEntity.setJobNumber(etWorkId.getText().toString().trim());
            }
            //传给后台的  职位岗位Id
            if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                if (employeeType != 1) {
                    if (StringUtils.isEmpty(employeeEntity.getPostCode())) {
                        getView().showToast("请选择职位");
                        return;
                    }
                }
            }

            // Roles are read from the submitted entity, so a caller must have put them there.
            if (employeeEntity.getRoles() == null || employeeEntity.getRoles().size() < 1) {
                getView().showToast("请选择角色");
                return;
            }

            // Craftsman roles require at least one service type.
            if (isFullCraftsman) {
                List<Integer> serverTypeIds = employeeEntity.getServerTypeIds();
                if (serverTypeIds == null || serverTypeIds.size() == 0) {
                    getView().showToast("请选择服务类型");
                    return;
                }
            }

            // An empty avatar leaves the submitted entity's own avatar unchanged.
            String avatar = this.employeeEntity.getAvatar();
            if (!StringUtils.isEmpty(avatar)) {
                employeeEntity.setAvatar(avatar);
            }

            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // A non-empty employee code means an edit, otherwise a new employee; both paths own
            // dismissing the loading dialog.
            if (!StringUtils.isEmpty(empCode)) {
                editUpdateInfo(employeeEntity);
            } else {
                saveStaffInfo(employeeEntity);
            }
        }

        /**
         * Posts the whole entity as a JSON body; a null entity just closes the loading dialog.
         */
        public void saveStaffInfo(EmployeeSubmitEntity entity) {
            if (entity == null) {
                LoadingDialog.dismissLoadDialog();
                return;
            }
            String json = new Gson().toJson(entity);
            Api.getApiManager().subscribe(Api.getApiService().saveEmplyeeInfo(RequestBody.create(MediaType.parse("application/json"), json)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<TaskEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseModel<TaskEntity> taskEntity) {
                    // On success the selected roles are cleared, a task-complete event goes out on
                    // RxBus, the dialog closes and the view gets the task.
                    TaskEntity taskEntity1 = taskEntity.getData();
                    if (roleGroups != null && roleGroups.size() > 0) {
                        roleGroups.clear();
                    }
                    RxBus.get().post("BUS_TAG_TASK_COMPLETE", "");
                    LoadingDialog.dismissLoadDialog();
                    getView().saveSuccess(taskEntity1);
                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Same JSON post as saving, but to the update endpoint; a null entity only closes the
         * dialog.
         */
        public void editUpdateInfo(EmployeeSubmitEntity entity) {
            if (entity == null) {
                LoadingDialog.dismissLoadDialog();
                return;
            }
            String json = new Gson().toJson(entity);
            Api.getApiManager().subscribe(Api.getApiService().editUpdateInfo(RequestBody.create(MediaType.parse("application/json"), json)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(responeThrowable.message);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(BaseModel<Object> object) {
                            // An update announces both task completion and a staff-detail refresh
                            // before telling the view.
                            RxBus.get().post("BUS_TAG_TASK_COMPLETE", "");
                            RxBus.get().post("BUS_TAG_TASK_STAFF_DETAIL", "");
                            LoadingDialog.dismissLoadDialog();
                            getView().UpdateSuccess();
                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * 获取全部个人标签
         */
        public void getAllPersonalLabels(boolean isUpdate) {
            // Stores the label tree that binding and setLabelListData use to turn ids into names;
            // the isUpdate parameter is passed straight to the view, not the field.
            Api.getApiManager().subscribe(Api.getApiService().getAllPersonalLabel(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ArrayList<StaffLablesEntity>>>() {
                @Override
                public void onNext(BaseModel<ArrayList<StaffLablesEntity>> BaseResponse) {
                    lableData = BaseResponse.getData();
                    getView().showLabelIdList(isUpdate, lableData);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }
            });
        }

        /**
         * 请求角色
         *
         * @param enployeeType 雇员类型
         */
        public void getRoles(String brandCode, String storeCode, int enployeeType) {
            // Type 2 sends only brandCode, types 3 and 4 send storeCode and brandCode, and other
            // types send an empty map; missing codes become empty strings.
            HashMap<String, Object> hashMap = new HashMap<>();
            if (enployeeType == 2) {
                hashMap.put("brandCode", StringUtils.isEmpty(brandCode) ? "" : brandCode);
            } else if (enployeeType == 3 || enployeeType == 4) {
                hashMap.put("storeCode", StringUtils.isEmpty(storeCode) ? "" : storeCode);
                hashMap.put("brandCode", StringUtils.isEmpty(brandCode) ? "" : brandCode);
            }
            Api.getApiManager().subscribe(Api.getApiService().getRoles(hashMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EmployeeRoleEntity>>>() {
                @Override
                public void onNext(BaseModel<List<EmployeeRoleEntity>> BaseResponse) {
                    if (BaseResponse != null && BaseResponse.getData() != null) {
                        // Replaces the role list only when the response has data; an empty list
                        // still replaces it and is passed on.
                        roleData = BaseResponse.getData();
                        getView().showRefreshRoles(roleData);//roleData可能为空列表
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }
            });
        }

        /**
         * 获取服务类型
         */
        public void getServerType() {
            // Keeps the service types for the grid and hands them to the view as the screen
            // content; no data leaves the previous list in place.
            Api.getApiManager().subscribe(Api.getApiService().getServerTypeList(0), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EmployeeServerTypeEntity>>>() {
                @Override
                public void onNext(BaseModel<List<EmployeeServerTypeEntity>> BaseResponse) {
                    if (BaseResponse != null && BaseResponse.getData() != null) {
                        serverTypeEntities = BaseResponse.getData();

                        getView().showContent(false, serverTypeEntities);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }
            });
        }

        /**
         * 获取特长列表
         */
        public void getSpecialty() {
            Api.getApiManager().subscribe(Api.getApiService().getSpecialty(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EmployeeSpecialtyEntity>>>() {
                @Override
                public void onNext(BaseModel<List<EmployeeSpecialtyEntity>> BaseResponse) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }
            });
        }

        /**
         * Both codes are always sent, empty when missing; the result is stored silently and read
         * when the post field is tapped or filled in update mode.
         */
        public void getPostList(String brandCode, String storeCode) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("brandCode", StringUtils.isEmpty(brandCode) ? "" : brandCode);
            params.put("storeCode", StringUtils.isEmpty(storeCode) ? "" : storeCode);
            Api.getApiManager().subscribe(Api.getApiService().getPostList(params), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EmployeePostEntity>>>() {
                @Override
                public void onNext(BaseModel<List<EmployeePostEntity>> BaseResponse) {
                    if (BaseResponse != null && BaseResponse.getData() != null) {
                        postEntity = BaseResponse.getData();
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }
            });
        }

        /**
         * 获取打赏文案提示
         */
        public void getRewardTips() {
            // Passes the response data straight to the view.
            Api.getApiManager().subscribe(Api.getApiService().getEmployeeRewardTips(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<RewardWarmEntity>>() {
                @Override
                public void onNext(BaseModel<RewardWarmEntity> BaseResponse) {
                    RewardWarmEntity warmEntity = BaseResponse.getData();
                    getView().showWarmTips(warmEntity);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }
            });
        }

        /**
         * Must run before the card binds, since binding and most handlers read employeeEntity.
         */
        public void setEmployeeEntity(EmployeeSubmitEntity entity, boolean isUpdate) {
            this.employeeEntity = entity;
            this.isUpdate = isUpdate;
        }

        public EmployeeSubmitEntity getEmployeeEntity() {
            return employeeEntity;
        }

        /**
         * 开始选择图片
         */
        public void showImg() {
            // Reuses one dialog layout: the first button opens the camera and the second the
            // gallery. The dialog closes once the permissions are granted.
            imgDialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            android.view.View inflate2 = LayoutInflater.from(getView().getContextActivity()).inflate(R.layout.dialog_release_new, null);
            inflate2.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    requestPermissions(0);
                }
            });
            inflate2.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    requestPermissions(1);
                }
            });
            inflate2.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    imgDialog.dismiss();
                }
            });
            // The sheet sits at the bottom at full width; if there is no window the dialog is
            // never shown.
            imgDialog.setContentView(inflate2);
            Window window2 = imgDialog.getWindow();
            if (window2 == null) {
                return;
            }
            window2.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams2 = window2.getAttributes();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window2.setAttributes(layoutParams2);
            imgDialog.show();
        }

        /**
         * 打开相册或者相机
         *
         * @param openType 0：相机；1：相册
         */
        private void openGalleryOrOpenCamera(final int openType) {
            // Mode 0 opens the camera and 1 the gallery, images only; any other value does
            // nothing.
            PictureSelectionModel pictureSelectionModel = null;
            if (openType == 0) {
                pictureSelectionModel = PictureSelector.create(getView().getContextActivity()).openCamera(PictureMimeType.ofImage());
            } else if (openType == 1) {
                pictureSelectionModel = PictureSelector.create(getView().getContextActivity()).openGallery(PictureMimeType.ofImage());
            }

            if (pictureSelectionModel == null) {
                return;
            }
            // One image, cropped square with a circular dim overlay and compressed, returned to
            // the activity under CHOOSE_REQUEST.
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)
                    .minimumCompressSize(100)
                    .previewEggs(false)
                    .previewImage(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        /**
         * 授权后打开相机或相册
         */
        private void requestPermissions(final int openType) {
            // Requests camera, storage and audio together. A grant opens the camera or gallery; a
            // refusal shows a toast and records false in isPermissions.
            RxPermissions rxPermission = new RxPermissions(getView().getContextActivity());
            //检查权限
            rxPermission.request(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // The Boolean is true only when all four permissions are granted; the
                            // sheet closes after the picker opens.
                            if (aBoolean) {
                                isPermissions = true;
                                openGalleryOrOpenCamera(openType);
                                imgDialog.dismiss();
                            } else {
                                getView().showToast(StringUtils.getString(R.string.permissions_toast));
                                isPermissions = false;
                            }
                        }
                    });
        }

        /**
         * 展示TopLeft弹出框
         *
         * @param holder   弹出框所依附的列表项
         * @param title    标题，不用可以传“”
         * @param listData 展示数据
         */
        private void showSelectData(final BaseDelegateAdapter.BaseViewHolder holder, String title, List<String> listData) {
            // The spinner is hosted on context, so initModuleAdapter must have run; the picked
            // text comes from listData at the popup's selected position and the source item from
            // the callback position.
            mSpinnerPopuwindow = new SpinnerPopuwindowUtil(context, title, listData, new SpinnerPopuwindowUtil.OnSpinnerItemClickListener() {
                @Override
                public void onSpinnerItemClick(int position) {
                    String str = Presenter.this.listData.get(mSpinnerPopuwindow.getSelectedPosition());
                    // Picking a post stores its levels and shows the level row only if it has any;
                    // with post P2 at index 1 the view gets postEntity[1].
                    if (selectType == 1) {
                        EmployeePostEntity postsEntity = postEntity.get(position);
                        // 显示岗位
                        levels = postsEntity.getLevels();
                        getView().showPostList(postsEntity);

                        tvJobPosition.setText(str);
                        if (levels != null && levels.size() > 0) {
                            llPositionLevel.setVisibility(android.view.View.VISIBLE);
                            lineLevel.setVisibility(android.view.View.VISIBLE);
                        } else {
                            llPositionLevel.setVisibility(android.view.View.GONE);
                            lineLevel.setVisibility(android.view.View.GONE);
                        }
                    } else if (selectType == 2) {
                        // Role branch indexes roleData and shows the group list only when the role
                        // has groups.
                        EmployeeRoleEntity rolesBean = roleData.get(position);
                        groups = rolesBean.getGroups();
                        getView().showRolesList(rolesBean);
                        tvJobRole.setText(str);
                        if (groups != null && groups.size() > 0) {
                            rvGroups.setVisibility(android.view.View.VISIBLE);
                        } else {
                            rvGroups.setVisibility(android.view.View.GONE);
                        }
                    } else if (selectType == 3) {
                        // Level branch indexes the levels of the last picked post.
                        EmployeePostEntity.LevelsBean levelsBean = levels.get(position);
                        getView().showPostLeble(levelsBean);
                        tvPositionLevel.setText(str);
                    } else {
                        // Group branch writes into the tapped row's text and pairs roleBean with
                        // the picked group from setGroupList.
                        TextView tvRoleGroup = (TextView) holder.getView(R.id.tv_role_group);
                        tvRoleGroup.setText(str);
                        EmployeeRoleEntity.GroupsBean groupsBean = roleGroupList.get(position);
                        getView().showRolesGroup(roleBean, groupsBean);
                    }
                    mSpinnerPopuwindow.dismissPopupWindow();
                }
            });
            // The popup is anchored under the field that matches selectType; unknown values show
            // nothing.
            if (selectType == 1) {
                mSpinnerPopuwindow.showPopupWindow(holder.getView(R.id.tv_jobposition));
            } else if (selectType == 2) {
                mSpinnerPopuwindow.showPopupWindow(holder.getView(R.id.tv_jobrole));
            } else if (selectType == 3) {
                mSpinnerPopuwindow.showPopupWindow(holder.getView(R.id.tv_position_level));
            } else if (selectType == 4) {
                mSpinnerPopuwindow.showPopupWindow(holder.getView(R.id.tv_role_group));
            }
        }

        /**
         * Four equal columns with no gaps, view type 10, one cell per service type.
         */
        public BaseDelegateAdapter initB(List<EmployeeServerTypeEntity> serverTypeEntities) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            mAdapter = new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.attachserver_item, serverTypeEntities.size(), 10) {

                @Override
                public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(serverTypeEntities.get(position).getName());
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                    ((TextView) holder.getView(R.id.tv_service_name)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                    // Every cell starts grey and turns highlighted when its id is in the entity's
                    // selection.
                    if (employeeEntity.getServerTypeIds() != null) {
                        for (int i = 0; i < employeeEntity.getServerTypeIds().size(); i++) {
                            if (employeeEntity.getServerTypeIds().get(i) == serverTypeEntities.get(position).getId()) {
                                ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_ffe6cc_15));
                                ((TextView) holder.getView(R.id.tv_service_name)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_fe8100));
                            }
                        }
                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Tapping a selected type removes it; tapping another adds it unless
                            // five are already chosen, so with 5 selected a sixth tap does
                            // nothing; a null selection becomes a new one-item list.
                            if (employeeEntity.getServerTypeIds() != null) {
                                for (int i = 0; i < employeeEntity.getServerTypeIds().size(); i++) {
                                    if (employeeEntity.getServerTypeIds().get(i) == serverTypeEntities.get(position).getId()) {
                                        employeeEntity.getServerTypeIds().remove(i);
                                        getView().showContent(false, serverTypeEntities);
                                        return;
                                    }
                                }
                                // 最多选择5种服务类型
                                if (employeeEntity.getServerTypeIds().size() >= 5) {
                                    return;
                                }
                                employeeEntity.getServerTypeIds().add(serverTypeEntities.get(position).getId());
                            } else {
                                ArrayList<Integer> serverTypeList = new ArrayList<>();
                                serverTypeList.add(serverTypeEntities.get(position).getId());
                                employeeEntity.setServerTypeIds(serverTypeList);
                            }

                            getView().showContent(false, serverTypeEntities);
                        }
                    });
                }
            };
            return mAdapter;
        }

        /**
         * Four-column grid of label chips, view type 11, one cell per label.
         */
        public BaseDelegateAdapter initLabelIds(List<StaffLablesEntity> bean) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.selected_labels_item, bean.size(), 11) {

                @Override
                public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    // The list can shrink through a delete before the item count is refreshed, so
                    // positions past the end are skipped.
                    if (bean.size() <= position) {
                        return;
                    }
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(bean.get(position).getName());
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));

                    holder.getView(R.id.iv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (bean.size() > position) {
                                // Deleting removes from the list passed in and hands that same
                                // list back to the view to redraw.
                                bean.remove(position);
                            }
                            getView().showLabelIdList(isUpdate, bean);
                        }
                    });
                }
            };
        }

        /**
         * Stores the activity for popups and returns either an empty list (no service types) or
         * the single card adapter.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(Activity activity, List<EmployeeServerTypeEntity> serverTypeEntities) {
            this.context = activity;
            adapterAllList = new ArrayList<>();
            if (serverTypeEntities == null) {
                return adapterAllList;
            }
            adapterAllList.add(initCardView(serverTypeEntities));
            return adapterAllList;
        }

        /**
         * 请求员工信息
         */
        public void getEmployeeCodeDate(boolean isUpdate, String employeeCode) {
            // Stores the mode and code for the account watcher, then passes the fetched employee
            // to the view; failures only toast.
            this.isUpdate = isUpdate;
            this.employeeCode = employeeCode;
            Api.getApiManager().subscribe(Api.getApiService().getEmployeeDetail(employeeCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<EmplyeeInfoEntity>>() {
                @Override
                public void onNext(BaseModel<EmplyeeInfoEntity> BaseResponse) {
                    EmplyeeInfoEntity data = BaseResponse.getData();
                    if (data != null) {
                        getView().showEmployeeInfo(data, true);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showToast(responeThrowable.message);

                }
            });
        }

        /**
         * 按登录账号请求员工信息
         */
        public void setAccountDate(String account) {
            // Looks up an employee by the typed account; found data goes to the view with the flag
            // false.
            Api.getApiManager().subscribe(Api.getApiService().getEmployeeInfo(account), getView().getLifecycleProvider(), new ApiCallback<BaseModel<EmplyeeInfoEntity>>() {
                @Override
                public void onNext(BaseModel<EmplyeeInfoEntity> BaseResponse) {
                    EmplyeeInfoEntity data = BaseResponse.getData();
                    if (data != null) {
                        getView().showEmployeeInfo(data, false);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }
            });
        }

        /**
         * Adds uploaded certificates, resets the style, and refreshes the grid 500 ms later if its
         * list still exists.
         */
        public void setUploadOssData(ArrayList<String> imgList) {
            mUploadOtherCertAdapter.changeCodeStyle(0);
            mUploadOtherCertAdapter.addData(imgList);

            pictrueRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pictrueRv != null) {
                        mUploadOtherCertAdapter.notifyDataSetChanged();
                    }
                }
            }, 500);
        }

        /**
         * Takes effect on the next bind, which locks the store and account fields.
         */
        public void setEditView(boolean isUpdate) {
            isEdit = isUpdate;
        }

        /**
         * The given value becomes the avatar at once and the upload is flagged as avatar, so
         * uploadOssSuccess replaces it with the first returned URL.
         */
        public void setImgUrl(String imgUrl) {
            employeeEntity.setAvatar(imgUrl);
            isAvatar = true;
            ArrayList<String> list = new ArrayList<>();
            list.add(imgUrl);
            getStsToken(list, false);
        }

        /**
         * Resolves ids to named labels, ordered by tree group, then by the id list; with ids [3,
         * 1] and one group holding children 1 and 3, the result is 3 then 1.
         */
        public void setLabelListData(ArrayList<Integer> lablelist) {
            if (lablelist == null) {
                lablelist = new ArrayList<>();
            }
            this.lablelist = lablelist;
            ArrayList<StaffLablesEntity> newLableDatas = new ArrayList<>();
            if (lableData != null && lableData.size() > 0) {
                for (int i = 0; i < lableData.size(); i++) {
                    if (lableData.get(i).getChildren() != null && lableData.get(i).getChildren().size() > 0) {
                        List<StaffLablesEntity.ChildrenBean> childrenBeans = lableData.get(i).getChildren();
                        for (int j = 0; j < lablelist.size(); j++) {
                            Integer listId = lablelist.get(j);
                            for (int k = 0; k < childrenBeans.size(); k++) {
                                if (childrenBeans.get(k).getId() == listId) {
                                    StaffLablesEntity lablesEntity = new StaffLablesEntity();
                                    lablesEntity.setName(childrenBeans.get(k).getName());
                                    lablesEntity.setId(childrenBeans.get(k).getId());
                                    newLableDatas.add(lablesEntity);
                                }
                            }
                        }
                    }
                }
            }

            // Stored for the next bind, which shows it when not in update mode.
            this.newLabels = newLableDatas;
            if (delegateAdapter2 == null) {
            }


        }

        /**
         * Saves the new organization and its codes on the entity, then resets everything tied to
         * the old one: roles, labels, specialties, post and level.
         */
        public void setStoreList(EmployeeOrganizationEntity storeCode) {
            this.storeCode = storeCode;
            employeeEntity.setStoreCode(storeCode.getStoreCode());
            employeeEntity.setBrandCode(storeCode.getBrandCode());

            employeeType = storeCode.getEntityType();

            // Before the card is bound there are no views to reset, so only the codes and type are
            // kept.
            if (tvCloudStore == null) {
                return;
            }
            // Null makes the next role picker start from an empty selection.
            roleGroups = null;
            if (roleData != null && roleData.size() > 0) {
                roleData.clear();
            }
            employeeEntity.setSpecialtyIds(null);
            employeeEntity.setPersonalLabelIds(null);
            if (lablelist != null && lablelist.size() > 0) {
                lablelist.clear();
            }
            if (newLabels != null && newLabels.size() > 0) {
                newLabels.clear();
            }

            employeeEntity.setRoles(null);
            employeeEntity.setPostLevelCode("");
            employeeEntity.setPostCode("");

            tvJobRole.setText("");
            isFullCraftsman = false;

            tvJobPosition.setText("");
            tvPositionLevel.setText("");
            if (levels != null && levels.size() > 0) {
                levels.clear();
                llPositionLevel.setVisibility(android.view.View.GONE);
                lineLevel.setVisibility(android.view.View.GONE);
            }

            rvGroups.setVisibility(android.view.View.GONE);

            tvCloudStore.setText(storeCode.getEntityName());

            // The view receives the reset entity together with the organization's entity type.
            getView().uploadEmployeeInfo(employeeEntity, storeCode.getEntityType());
        }

        public void setServerTypeList(List<EmployeeServerTypeEntity> serverTypeEntities) {
            this.serverTypeEntities = serverTypeEntities;
        }

        /**
         * Gives the spinner's group branch the role and groups it indexes into.
         */
        public void setGroupList(EmployeeRoleEntity roleBean, List<EmployeeRoleEntity.GroupsBean> groupList) {
            this.roleBean = roleBean;
            this.roleGroupList = groupList;
        }

        /**
         * Copies the loaded employee into the form entity; null specialty and service entries are
         * skipped, roles become code-only beans, and labels are only replaced when some are
         * loaded.
         */
        public void setUpdateEditView(Boolean type, EmplyeeInfoEntity data) {
            if (data == null) {
                return;
            }
            employeeType = data.getEmployeeType();
            employeeEntity.setJobNumber(data.getJobNumber());
            employeeEntity.setGender(data.getGender());
            employeeEntity.setWorkingYears(data.getWorkingYears());
            employeeEntity.setTel(data.getTel());
            employeeEntity.setAccount(data.getAccount());
            employeeEntity.setPostLevelCode(data.getPostLevelCode());
            employeeEntity.setStoreCode(data.getStoreCode());
            employeeEntity.setStoreName(data.getAttachTo());
            employeeEntity.setBirthday(data.getBirthday());
            List<EmplyeeInfoEntity.SpecialtiesBean> specialties = data.getSpecialties();
            ArrayList<Integer> specialtyIds = new ArrayList<>();
            if (specialties != null && specialties.size() > 0) {
                for (int i = 0; i < specialties.size(); i++) {
                    if (specialties.get(i) != null) {
                        specialtyIds.add(specialties.get(i).getId());
                    }
                }
            }

            employeeEntity.setSpecialtyIds(specialtyIds);

            List<EmplyeeInfoEntity.ServerTypesBean> serverTypes = data.getServerTypes();
            //serverTypeIds
            ArrayList<Integer> serverTypeIds = new ArrayList<>();
            if (serverTypes != null && serverTypes.size() > 0) {
                for (int i = 0; i < serverTypes.size(); i++) {
                    if (serverTypes.get(i) != null) {
                        serverTypeIds.add(serverTypes.get(i).getId());
                    }
                }
            }

            employeeEntity.setServerTypeIds(serverTypeIds);

            List<EmplyeeInfoEntity.RolesBean> empRoleList = data.getRoles();
            ArrayList<RolesBean> rolesList = new ArrayList<>();
            // The role list is read without a null check, so loaded data must carry a list.
            for (int i = 0; i < empRoleList.size(); i++) {
                EmplyeeInfoEntity.RolesBean rolesBeanEmp = empRoleList.get(i);
                RolesBean rolesBean = new RolesBean();
                rolesBean.setGroupCode(rolesBeanEmp.getGroupCode());
                rolesBean.setId(rolesBeanEmp.getId());
                rolesBean.setRoleCode(rolesBeanEmp.getRoleCode());
                rolesList.add(rolesBean);
            }

            employeeEntity.setRoles(rolesList);
            employeeEntity.setCertificates(data.getCertificates());
            employeeEntity.setPostCode(data.getPostCode());
            employeeEntity.setUserName(data.getUserName());
            employeeEntity.setAvatar(data.getAvatar());

            List<EmplyeeInfoEntity.PersonalLabelsBean> personalLabels = data.getPersonalLabels();
            if (personalLabels != null && personalLabels.size() > 0) {
                ArrayList<Integer> label = new ArrayList<>();

                for (int i = 0; i < personalLabels.size(); i++) {
                    label.add(personalLabels.get(i).getId());
                }
                employeeEntity.setPersonalLabelIds(label);
            }
            employeeEntity.setBrandCode(data.getBrandCode());
            employeeEntity.setEmployeeCode(data.getEmployeeCode());
            employeeEntity.setState(data.getState());
            employeeEntity.setStoreCode(data.getStoreCode());
            // Update mode also records the loaded account so the account watcher can ignore the
            // initial fill.
            isUpdate = type;
            if (isUpdate) {
                dataAccount = data.getAccount();
            }

            getView().uploadEmployeeInfo(employeeEntity, data.getEmployeeType());

        }

        /**
         * Reuses the photo sheet's layout with its two buttons relabelled; the first stores gender
         * 1 (male) and the second 2 (female).
         */
        public void show(final TextView text_city) {
            // 设置选择性别的dialog样式
            final Dialog dialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            android.view.View inflate2 = LayoutInflater.from(getView().getContextActivity()).inflate(R.layout.dialog_release_new, null);
            inflate2.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    employeeEntity.setGender(1);
                    text_city.setText("男");
                    dialog.dismiss();
                }
            });
            inflate2.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    employeeEntity.setGender(2);
                    text_city.setText("女");
                    dialog.dismiss();
                }
            });
            inflate2.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dialog.dismiss();
                }
            });
            ((Button) inflate2.findViewById(R.id.iv_shot)).setText("男");

            ((Button) inflate2.findViewById(R.id.iv_album)).setText("女");
            dialog.setContentView(inflate2);
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            dialog.show();
        }

        public void selectAge() {
            //时间选择器
            TimePickerBuilder pickerBuilder = new TimePickerBuilder(getView().getContextActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View v) {
                    // Date.getYear counts from 1900; picking 7 March 1990 gives year 1990.
                    int year = date.getYear() + 1900;
                    // Month and day are not zero-padded, so that date becomes "1990-3-7".
                    birthday = String.format("%s-%s-%s", year, date.getMonth() + 1, date.getDate());
                    // Age counts whole years up to the last birthday.
                    tvAge.setText(DateUtil.getAge(birthday) + "");
                    employeeEntity.setBirthday(birthday);
                }

            });
            pickerBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                }
            });

            //设置选择器可选范围：1950年至今，默认选中生日所在年份
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();

            // Range runs from 1950 to today, opening on the year of the current birthday as
            // DateUtil.getYear reads it.
            startDate.set(Calendar.YEAR, 1950);
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, DateUtil.getYear(birthday));
            pickerBuilder.setDate(selectedDate);
            pickerBuilder.setRangDate(startDate, endDate);

            pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});//分别对应年月日时分秒，为true时表示显示，false则表示隐藏
            pickerBuilder.isDialog(true);

            pickerBuilder.setSubmitColor(ResourceUtils.getResources().getColor(R.color.color_fe8100));
            pickerBuilder.setCancelColor(ResourceUtils.getResources().getColor(R.color.color_666666));

            BasePickerView timePickerView = pickerBuilder.build();
            Dialog mDialog = timePickerView.getDialog();

            // The picker is built as a dialog; with no dialog it is not shown.
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                timePickerView.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }

                timePickerView.show();//弹出时间选择器
            }
        }

        /**
         * Finds the user's selected organization code in the fetched tree (top level, then
         * children, then grandchildren depending on entity type), marking matches and copying the
         * entity's name and the code into the form; without a selected code nothing changes.
         */
        public void getOrganizationV2() {
            Api.getApiManager().subscribe(Api.getApiService().getUserOrganization(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<EmployeeOrganizationEntity>>() {
                @Override
                public void onNext(BaseModel<EmployeeOrganizationEntity> BaseResponse) {
                    EmployeeOrganizationEntity data = BaseResponse.getData();

                    String userSelectedObjCode = UserUtils.getUserSelectedObjCode();
                    if (userSelectedObjCode != null) {
                        // Type 3 checks only the top entity.
                        if (data.getEntityType() == 3) {
                            if (data.getEntityCode().equals(userSelectedObjCode)) {
                                employeeEntity.setStoreName(data.getEntityName());
                                employeeEntity.setBrandCode(userSelectedObjCode);
                                data.setSelect(true);
                            }
                        } else if (data.getEntityType() == 2) {
                            if (data.getEntityCode().equals(userSelectedObjCode)) {
                                employeeEntity.setStoreName(data.getEntityName());
                                employeeEntity.setBrandCode(userSelectedObjCode);
                            } else {
                                List<EmployeeOrganizationEntity> children = data.getChildren();
                                if (children != null) {
                                    for (EmployeeOrganizationEntity model2 : children) {
                                        String entityCode = model2.getEntityCode();
                                        if (entityCode.equals(userSelectedObjCode)) {
                                            employeeEntity.setStoreName(model2.getEntityName());
                                            employeeEntity.setBrandCode(userSelectedObjCode);
                                            model2.setSelect(true);
                                            data.setSelect(true);
                                        }
                                    }
                                }
                            }
                        } else if (data.getEntityType() == 1) {
                            if (data.getEntityCode().equals(userSelectedObjCode)) {
                                employeeEntity.setStoreName(data.getEntityName());
                                employeeEntity.setBrandCode(userSelectedObjCode);
                            } else {
                                List<EmployeeOrganizationEntity> children = data.getChildren();
                                if (children != null) {
                                    for (EmployeeOrganizationEntity model3 : children) {
                                        // Under type 1, a childless child counts only when it is
                                        // itself type 3; a child with children is searched one
                                        // level deeper.
                                        if (model3.getChildren() == null || model3.getChildren().size() == 0) {
                                            if (model3.getEntityType() == 3) {
                                                if (model3.getEntityCode().equals(userSelectedObjCode)) {
                                                    employeeEntity.setStoreName(model3.getEntityName());
                                                    employeeEntity.setBrandCode(userSelectedObjCode);
                                                    model3.setSelect(true);
                                                    data.setSelect(true);
                                                }
                                            }
                                        } else {
                                            for (EmployeeOrganizationEntity model4 : model3.getChildren()) {
                                                String entityCode1 = model4.getEntityCode();
                                                if (entityCode1.equals(userSelectedObjCode)) {
                                                    employeeEntity.setStoreName(model4.getEntityName());
                                                    employeeEntity.setBrandCode(userSelectedObjCode);
                                                    model4.setSelect(true);
                                                    data.setSelect(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override

                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showToast(responeThrowable.message);
                }
            });
        }
    }
}
