/*
 * Shows the signed-in employee's profile page: avatar, name, account, comma-joined role names,
 * post, and entry rows whose labels and visibility depend on the employee type. Data is read from
 * UserUtils when the view is created and reread by three RxBus handlers on the main thread: role
 * switch, profile edit and store-state change. onVisible asks the presenter for the store state,
 * and the answer returns through showStoreBusinessState. Tapping the company row either navigates
 * directly or asks the presenter for auth tasks, whose answer in showTaskAuthTips picks the next
 * screen.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.NewMineContract;
import com.rennofen.mall.mrb.entity.response.TaskAuthTips;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

/**
 * @describe （新）个人中心界面
 */
public class NewMineFragment extends BaseTopFragment<NewMineContract.View, NewMineContract.Presenter> implements NewMineContract.View {

    /**
     * Filled by NewMineFragment_ViewBinding and nulled again by its unbind, so these fields may
     * only be touched while the view exists.
     */
    @BindView(R.id.iv_avatar)
    TTImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.rl_switch_store)
    RelativeLayout rlSwitchStore;
    @BindView(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.rl_real_auth)
    RelativeLayout rlRealAuth;
    @BindView(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @BindView(R.id.line_base_info)
    View lineBaseInfo;
    @BindView(R.id.rl_company_info)
    RelativeLayout rlCompanyInfo;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.rl_become_sign_beau)
    RelativeLayout rlBecomeSignBeau;
    @BindView(R.id.rl_sign_store_info)
    RelativeLayout rlSignStoreInfo;

    /**
     * Last known store state, expected 0 to 3; stays 0 until showStoreBusinessState or the bus
     * handler sets it, and is passed as is to the state screen on a tv_state tap.
     */
    private int mBusinessState;
    /**
     * Copied from the employee in initView; stays 0 when no user or employee is stored, which
     * makes onVisible skip the state request.
     */
    private int mEmployeeType;

    @NonNull
    @Override
    public NewMineContract.Presenter createPresenter() {
        return new NewMineContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // If the cached user or its employee is null, nothing below runs and every label keeps its
        // layout default.
        UserInfoEntity userInfo = UserUtils.getUserInfo();
        if (userInfo != null && userInfo.getEmployee() != null) {
            UserInfoEntity.EmployeeBean employeeBean = userInfo.getEmployee();
            tvAccount.setText(employeeBean.getAccount());
            showPersonalInfoViews(employeeBean);

            List<UserInfoEntity.RoleBean> roles = userInfo.getRoles();
            if (roles != null && roles.size() > 0) {
                // Joins names with commas and no trailing one: roles "A" and "B" give "A,B"; a
                // null or empty list leaves tvPermission unchanged.
                StringBuilder rolesNameBuild = new StringBuilder();
                for (int i = 0; i < roles.size(); i++) {
                    rolesNameBuild.append(roles.get(i).getRoleName());
                    if (i < roles.size() - 1) {
                        rolesNameBuild.append(",");
                    }
                }
                tvPermission.setText(rolesNameBuild);
            }

            mEmployeeType = employeeBean.getEmployeeType();
            // Type 1 hides the post and shows the switch row; type 2 shows the switch row and the
            // post only when a post name exists; every other type hides the switch row and shows
            // the post when named.
            if (mEmployeeType == 1) {
                tvPost.setVisibility(View.GONE);
                rlSwitchStore.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(employeeBean.getPostName())) {
                    tvPost.setVisibility(View.VISIBLE);
                    tvPost.setText(employeeBean.getPostName());
                } else {
                    tvPost.setVisibility(View.GONE);
                }

                if (mEmployeeType == 2) {   // 品牌方
                    rlSwitchStore.setVisibility(View.VISIBLE);
                } else {
                    rlSwitchStore.setVisibility(View.GONE);
                }
            }

            // Labels follow the selected employee type from UserUtils, not mEmployeeType, which
            // lets the role-switch handler reuse the same method.
            showRoleViews();
        }

        return false;
    }

    @Override
    public void obtainData() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * 切换角色
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_SWITCH_ROLE")
    }, thread = EventThread.MAIN_THREAD)
    public void updateView(String selectedRoleCode) {
        // The payload is ignored; the selected type is reread from UserUtils.
        showRoleViews();
    }

    /**
     * 编辑个人信息内容
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_EDIT_PERSONAL_INFO")
    }, thread = EventThread.MAIN_THREAD)
    public void editPersonalInfo(String info) {
        // The payload is ignored; avatar and name are reloaded from the stored user, so the edit
        // must already be saved there before this event is posted.
        UserInfoEntity userInfo = UserUtils.getUserInfo();
        if (userInfo != null && userInfo.getEmployee() != null) {
            UserInfoEntity.EmployeeBean employeeBean = userInfo.getEmployee();
            showPersonalInfoViews(employeeBean);
        }
    }

    /**
     * 店铺状态变更
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_CHANGE_BUSINESS_STATE")
    }, thread = EventThread.MAIN_THREAD)
    public void changeBusinessState(String state) {
        // Integer.parseInt throws NumberFormatException on a non-numeric payload; a number outside
        // 0 to 3 updates mBusinessState but leaves the text as it was, and tvState visibility is
        // not changed here.
        mBusinessState = Integer.parseInt(state);
        if (mBusinessState == 0) {
            tvState.setText("店铺状态：" + "店铺休息");
        } else if (mBusinessState == 1) {
            tvState.setText("店铺状态：" + "正常营业");
        } else if (mBusinessState == 2) {
            tvState.setText("店铺状态：" + "外出培训");
        } else if (mBusinessState == 3) {
            tvState.setText("店铺状态：" + "店铺休假");
        }
    }

    /**
     * 动态显示个人信息内容
     */
    private void showPersonalInfoViews(UserInfoEntity.EmployeeBean employeeBean) {
        // Uses the host activity as the image-loading context.
        ImageHelper.obtainImage(getContextActivity(), employeeBean.getAvatar(), ivAvatar);
        tvName.setText(employeeBean.getUserName());
    }

    /**
     * 动态显示角色公司/品牌/店铺信息内容
     */
    private void showRoleViews() {
        // Types 1 and 2 each get their own label and icon; any other value, including 0, gets the
        // store label and icon.
        int selectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
        if (selectedEmployeeType == 1) {
            tvCompanyInfo.setText("认证信息");
            tvCompanyInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_company_info, 0, 0, 0);
            // Hidden in every branch so a base-info row left visible by an earlier role does not
            // remain after a role switch.
            rlBaseInfo.setVisibility(View.GONE);
            lineBaseInfo.setVisibility(View.GONE);
        } else if (selectedEmployeeType == 2) { // 品牌方
            tvCompanyInfo.setText("品牌信息");
            tvCompanyInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_brand_info, 0, 0, 0);
            rlBaseInfo.setVisibility(View.GONE);
            lineBaseInfo.setVisibility(View.GONE);
        } else {
            tvCompanyInfo.setText("云店信息");
            tvCompanyInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_store_info, 0, 0, 0);
            rlBaseInfo.setVisibility(View.GONE);
            lineBaseInfo.setVisibility(View.GONE);

            // 拥有指定角色时显示基本信息入口
            if (UserUtils.getUserDefaultRoleCodes().contains("30000001")) {
                rlBaseInfo.setVisibility(View.VISIBLE);
                lineBaseInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    // ====================================================  点击事件
    @OnClick({R.id.tv_state, R.id.rl_switch_store, R.id.rl_personal_info, R.id.rl_real_auth,
            R.id.rl_company_info, R.id.rl_become_sign_beau, R.id.rl_sign_store_info, R.id.rl_customer_service,
            R.id.rl_about, R.id.rl_logout, R.id.rl_invite_code, R.id.rl_base_info})
    public void onViewClicked(View view) {
        // Returns without acting when ClickUtils.isFastDoubleClick reports true for this view id,
        // so a quick repeat tap does not open a screen twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_state:     // 店铺状态
                // Sends mBusinessState, which is 0 if no state has been loaded yet.
                ARouter.getInstance().build("/mine/storeState")
                        .withInt("state", mBusinessState)
                        .navigation();
                break;
            case R.id.rl_switch_store:  // 切换组织
                ARouterUtils.navigation("/mine/switchOrganization");
                break;
            case R.id.rl_personal_info: // 个人信息
                ARouterUtils.navigation("/mine/personalInfo");
                break;
            case R.id.rl_company_info:  // 品牌/公司/店铺信息
                // Reread on every tap; type 2 opens the edit screen at once, any other type waits
                // for the presenter, whose result arrives in showTaskAuthTips.
                int userSelectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
                if (userSelectedEmployeeType == 2) {    // 品牌方，直接编辑
                    ARouterUtils.navigation("/mine/companyOrStoreInfo");
                } else {    // 其他类型，先请求认证任务提示
                    getPresenter().getTaskAuthTips();
                }
                break;
            case R.id.rl_base_info:     // 基本信息
                ARouterUtils.navigation("/mine/baseInfo");
                break;
            case R.id.rl_customer_service:  // 客服
                // Shows the customer-service dialog fragment with a fixed image address.
                CustomerServicelFragment.newInstance("https://cdn.example/official_account.jpg").show(getFragmentManager());
                break;
            case R.id.rl_about:             // 关于我们
                ARouter.getInstance().build("/mine/about").navigation();
                break;
            case R.id.rl_logout:            // 退出登录
                logout();
                break;
            case R.id.rl_invite_code:    // 邀请码
                ARouterUtils.navigation("/mine/inviteCode");
                break;
            // Bound ids without a case, such as rl_real_auth, rl_become_sign_beau and
            // rl_sign_store_info, end here without any action.
            default:
                break;
        }
    }

    @Override
    protected void onVisible() {
        // Only an employee of type 3 whose default role codes contain this code triggers the state
        // request; otherwise tvState stays as the layout left it.
        if (mEmployeeType == 3 && UserUtils.getUserDefaultRoleCodes().contains("30000000")) {
            getPresenter().getStoreBusinessState();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog was built with this view's activity, so it is dismissed and dropped here; the
        // next logout builds a fresh one.
        if (mLogoutDialog != null) {
            mLogoutDialog.dismissDialog();
            mLogoutDialog = null;
        }
        super.onDestroyView();
    }

    //====================================================== NewMineContract.View ==========================================================

    @Override
    public void showStoreBusinessState(int state) {
        // Stored for the tv_state tap; the label is made visible even when the state falls outside
        // 0 to 3 and no text is set.
        mBusinessState = state;

        tvState.setVisibility(View.VISIBLE);
        if (state == 0) {
            tvState.setText("店铺状态：" + "店铺休息");
        } else if (state == 1) {
            tvState.setText("店铺状态：" + "正常营业");
        } else if (state == 2) {
            tvState.setText("店铺状态：" + "外出培训");
        } else if (state == 3) {
            tvState.setText("店铺状态：" + "店铺休假");
        }
    }

    @Override
    public void showTaskAuthTips(List<TaskAuthTips> authTips) {
        // A null or empty list opens the edit screen directly.
        if (authTips == null || authTips.size() == 0) {
            ARouterUtils.navigation("/mine/companyOrStoreInfo");
            return;
        }

        // 取jumpType最小的任务
        TaskAuthTips minTask = authTips.get(0);
        // Strict less-than keeps the earliest item on ties: jumpTypes 3, 1, 1 select index 1,
        // which leads to the business-license route.
        for (int i = 1; i < authTips.size(); i++) {
            TaskAuthTips item = authTips.get(i);
            if (item.getJumpType() < minTask.getJumpType()) {
                minTask = item;
            }
        }

        // jumpTypes 1 to 4 each open a login-module screen with a jumpType extra of 1; 2 and 3
        // share the legal-person route and differ only in the type extra, 1 or 2; any other value
        // opens the edit screen.
        switch (minTask.getJumpType()) {
            case 1:     // 营业执照认证
                ARouter.getInstance().build("/login/businessLicenseAuth")
                        .withInt("jumpType", 1)
                        .navigation();
                break;
            case 2:     // 法人认证
                ARouter.getInstance().build("/login/legalPersonAuth")
                        .withInt("type", 1)
                        .withInt("jumpType", 1)
                        .navigation();
                break;
            case 3:     // 法人认证（type 2）
                ARouter.getInstance().build("/login/legalPersonAuth")
                        .withInt("type", 2)
                        .withInt("jumpType", 1)
                        .navigation();
                break;
            case 4:     // 补充店铺信息
                ARouter.getInstance().build("/login/supplementStoreInfo")
                        .withInt("jumpType", 1)
                        .navigation();
                break;
            default:
                ARouterUtils.navigation("/mine/companyOrStoreInfo");
                break;
        }
    }

    /**
     * Created lazily by logout, reused on later taps and cleared in onDestroyView.
     */
    private SelectDialog mLogoutDialog;

    /**
     * 退出登录
     */
    private void logout() {
        // Built only once per view lifetime; later taps reshow the same dialog.
        if (mLogoutDialog == null) {
            mLogoutDialog = new SelectDialog(getContextActivity());
            mLogoutDialog.setContentText(StringUtils.getString(R.string.is_login_out))
                    .setLeftText(StringUtils.getString(R.string.cancel))
                    .setRightText(StringUtils.getString(R.string.out))
                    .setClickListener(new SelectDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // Clears the stored user before opening the login screen, then
                            // finishes the host activity so this screen is not left on the back
                            // stack.
                            UserUtils.clear();
                            ARouterUtils.navigationGreenChannel("/login/login_activity");
                            getContextActivity().finish();
                        }
                    });
        }
        mLogoutDialog.showDialog();
    }
}
