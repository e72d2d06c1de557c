/*
 * Keeps the signed-in user's state in shared preferences and derives role, organization, code and
 * display values from it, and drives the tip dialogs shown after the settle-in status is fetched.
 * Login data and user info are stored as objects under separate keys, with an optional
 * selected-role entry that, when present, takes priority over the employee record for the selected
 * type, code and name. judgeSettleSuccess requests user info, stores it when it carries roles or a
 * settle record, and picks a tip method; each tip method posts to the UI thread and calls
 * getTipDialog with a numeric code that selects the message and the confirm action. clear removes
 * the stored keys and signs out of messaging and push.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.entity.mine.SelectedRoleEntity;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.cydavo.umeng.UMengPush;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserUtils {
    /**
     * One dialog is shared by every tip; it is created again whenever getTipDialog is passed an
     * activity other than the one it was created with, and each later call overwrites its
     * listener and texts.
     */
    private static SelectDialog selectDialog;// 提示弹框
    /**
     * The activity the cached dialog was built for, held weakly and compared by identity in
     * getTipDialog to decide whether to build a new dialog.
     */
    private static WeakReference<Activity> selectDialogActivity;
    /**
     * Kept in a field so the button callback can reach the same instance that initDialog returned
     * and dismiss it.
     */
    private static AgreementDialogUtil agreementDialogUtil; // 协议弹窗

    /**
     * 门店审核状态弹窗
     */
    private static void showStoreStateTip(final Activity activity, int exits, final int storeState) {
        // The dialog work is posted to the activity's UI thread. Only exits 0 shows anything:
        // storeState 2 maps to tip code 1, state 3 maps to code 6, and any other state shows
        // nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exits == 0) {
                    if (storeState == 2) { // 门店入驻审核通过
                        getTipDialog(activity, 1, 1, "").showDialog();
                    } else if (storeState == 3) { // 门店入驻审核失败
                        getTipDialog(activity, 6, 1, "").showDialog();
                    }
                }
            }
        });
    }

    public void startBrand(int verifyState) {
    }

    /**
     * 已有门店时的提示弹窗
     */
    private static void showStoreTip(final Activity activity, int exits) {
        // Tip code 5 appears only when exits is 0.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exits == 0) {
                    getTipDialog(activity, 5, 1, "").showDialog();
                }
            }
        });
    }

    /**
     * 品牌审核状态弹窗
     */
    private static void showBrandStateTip(final Activity activity, int exits, final int brandState) {
        // Only exits 0 shows anything: brandState 2 maps to tip code 4, state 3 maps to code 7,
        // and other states show nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exits == 0) {
                    if (brandState == 2) { // 品牌入驻审核通过
                        getTipDialog(activity, 4, 1, "").showDialog();
                    } else if (brandState == 3) { // 品牌入驻审核失败
                        getTipDialog(activity, 7, 1, "").showDialog();
                    }
                }
            }
        });
    }

    /**
     * 入驻审核失败弹窗
     */
    private static void showVerifyFailTip(final Activity activity, int exits, final String reason) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown for any exits value; exits is passed on and, in the confirm handler,
                // decides whether the residence-state screen opens with the reason.
                getTipDialog(activity, 2, exits, reason).showDialog();
            }
        });
    }

    /**
     * 入驻成功提示弹框
     */
    private static void showSettleSuccessTip(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Code 3 with exits 0; confirming this tip navigates to the home screen.
                getTipDialog(activity, 3, 0, "").showDialog();
            }
        });
    }

    public static void clear() {
        if (UMengPush.getInstance().getPushAgent() != null) {
            // The alias comes from the stored user info, so this must run before SP_USER_TEST is
            // removed below.
            UMengPush.getInstance().deleteAlias(getUserEmployeeCode());
            UMengPush.getInstance().close();
        }
        SPUtils.getInstance().remove("SP_USER");
        SPUtils.getInstance().remove("SP_USER_TEST");
        SPUtils.getInstance().remove("SP_SELECTED_ROLE_TEST");
        ImUtils.getInstance().logout2();
    }

    private static void showAgreementDialog(Activity activity) {
        agreementDialogUtil = AgreementDialogUtil.initDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 弹窗按钮接口回调
                // The left button declines: it clears the user data and exits the app. The right
                // button stores 1 in APP_ON_START, so handleLoggedIn skips this dialog from then
                // on.
                if (v.getId() == R.id.left_button) {
                    clear();
                    ActivityStackManager.getInstance().exitApplication();
                    agreementDialogUtil.dismissDialog();
                } else if (v.getId() == R.id.right_button) {
                    SPUtils.getInstance().put("APP_ON_START", 1);
                    agreementDialogUtil.dismissDialog();
                }
            }
        });
        agreementDialogUtil.showDialog();
    }

    public static SelectDialog getTipDialog(Activity activity, int code, int exits, String reason) {
        // A new dialog is built when none is cached, when the weak reference was never set, or
        // when it refers to another activity or has been cleared.
        if (selectDialog == null || selectDialogActivity == null || selectDialogActivity.get() != activity) {
            selectDialog = new SelectDialog(activity);
            selectDialogActivity = new WeakReference<>(activity);
        }
        // A new listener is set on every call, so the clicks follow the code and exits of the
        // latest call; the left button has no action here.
        selectDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Code 2 opens the residence-state screen with state 3 and the reason only when
                // exits is 1; code 3 goes home; other codes have no confirm action.
                if (code == 2) { // 重新申请入驻
                    if (exits == 1) {
                        ARouter.getInstance().build("/login/residence_state")
                                .withInt("state", 3)
                                .withString("reason", reason)
                                .navigation();
                    }
                } else if (code == 3) { // 主页
                    ARouterUtils.navigation("/home/main");
                }
            }
        });
        selectDialog.setLeftText(StringUtils.getString(R.string.cancel));
        selectDialog.setRightText(StringUtils.getString(R.string.confirm));
        // Codes 1 to 7 each pick their own message; any other code leaves the text the shared
        // dialog already had.
        if (code == 1) { // 门店入驻审核通过
            selectDialog.setContentText(StringUtils.getString(R.string.successfully_settled_in_1));
        } else if (code == 2) { // 重新申请入驻
            selectDialog.setContentText(StringUtils.getString(R.string.successfully_settled_in_2));
        } else if (code == 3) {
            selectDialog.setContentText(StringUtils.getString(R.string.successfully_settled_in_3));
        } else if (code == 4) {
            selectDialog.setContentText(StringUtils.getString(R.string.successfully_settled_in_4));
        } else if (code == 5) {
            selectDialog.setContentText(StringUtils.getString(R.string.successfully_settled_in_5));
        } else if (code == 6) {
            selectDialog.setContentText(StringUtils.getString(R.string.successfully_settled_in_6));
        } else if (code == 7) {
            selectDialog.setContentText(StringUtils.getString(R.string.successfully_settled_in_7));
        }
        return selectDialog;
    }

    /**
     * 获取登录信息
     *
     * @return 用户信息
     */
    public static LoginUserEntity getLoginInfo() {
        // The cast relies on saveLoginInfo having stored a LoginUserEntity under this key.
        return (LoginUserEntity) SPUtils.getInstance().get("SP_USER");
    }

    /**
     * 获取登录token
     *
     * @return token
     */
    public static String getLoginToken() {
        LoginUserEntity loginInfo = getLoginInfo();
        String token = null;
        if (loginInfo != null) {
            token = loginInfo.getSettleToken();
        }
        // Never returns null: with no login info or no token the result is an empty string, which
        // isLogin treats as signed out.
        if (token == null) {
            token = "";
        }
        return token;
    }

    public static String getMobile() {
        return SPUtils.getInstance().getString("SP_MOBILE");
    }

    /**
     * Collects each role's getRoleCodeUndo and skips null or empty ones; with no user info or no
     * roles the list is empty.
     */
    public static List<String> getUserDefaultRoleCodes() {
        List<String> codeList = new ArrayList<>();
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null && userInfo.getRoles() != null) {
            for (UserInfoEntity.RoleBean role : userInfo.getRoles()) {
                String roleCodeUndo = role.getRoleCodeUndo();
                if (!TextUtils.isEmpty(roleCodeUndo)) {
                    codeList.add(roleCodeUndo);
                }
            }
        }
        return codeList;
    }

    public static String getUserEmployeeCode() {
        // Empty when there is no user info or no employee; otherwise whatever the employee record
        // holds.
        String code = "";
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null && userInfo.getEmployee() != null) {
            code = userInfo.getEmployee().getEmployeeCode();
        }
        return code;
    }

    public static int getUserEmployeeType() {
        // -1 marks that there is no user info or no employee.
        int type = -1;
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null && userInfo.getEmployee() != null) {
            type = userInfo.getEmployee().getEmployeeType();
        }
        return type;
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public static UserInfoEntity getUserInfo() {
        return (UserInfoEntity) SPUtils.getInstance().get("SP_USER_TEST");
    }

    public static String getUserName() {
        String name = "";
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null && userInfo.getEmployee() != null) {
            name = userInfo.getEmployee().getUserName();
        }
        return name;
    }

    public static OrganizationModelV2 getUserOrganization() {
        OrganizationModelV2 model = null;
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null) {
            model = userInfo.getOrganization();
        }
        return model;
    }

    /**
     * Gives the entity's permission list when there is one, otherwise a new empty list, so callers
     * never get null.
     */
    public static List<String> getUserPermissions() {
        List<String> permissionList = new ArrayList<>();
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null && userInfo.getPermissions() != null) {
            permissionList = userInfo.getPermissions();
        }
        return permissionList;
    }

    /**
     * Same pattern as getUserDefaultRoleCodes, but it reads getRoleCode.
     */
    public static List<String> getUserRoleCodes() {
        List<String> codeList = new ArrayList<>();
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null && userInfo.getRoles() != null) {
            for (UserInfoEntity.RoleBean role : userInfo.getRoles()) {
                String roleCode = role.getRoleCode();
                if (!TextUtils.isEmpty(roleCode)) {
                    codeList.add(roleCode);
                }
            }
        }
        return codeList;
    }

    public static List<UserInfoEntity.RoleBean> getUserRoles() {
        List<UserInfoEntity.RoleBean> roleList = new ArrayList<>();
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo != null && userInfo.getRoles() != null) {
            roleList = userInfo.getRoles();
        }
        return roleList;
    }

    /**
     * A saved selected role takes priority; otherwise the employee type is used, and -1 is
     * returned when neither exists.
     */
    public static int getUserSelectedEmployeeType() {
        int type = -1;
        SelectedRoleEntity entity = getSelectedRoleTest();
        if (entity != null) {
            type = entity.getType();
        } else {
            UserInfoEntity userInfo = getUserInfo();
            if (userInfo != null && userInfo.getEmployee() != null) {
                type = userInfo.getEmployee().getEmployeeType();
            }
        }
        return type;
    }

    /**
     * Element 0 holds the type as text and element 1 the matching code; both stay empty when
     * nothing is stored. Without a selected role, type 1 uses the settle code, 2 the brand code, 3
     * the store code and any other type the employee code.
     */
    public static String[] getUserSelectedEmployeeTypeAndCode() {
        String[] typeAndCode = new String[2];
        String type = "";
        String code = "";
        SelectedRoleEntity entity = getSelectedRoleTest();
        if (entity != null) {
            // Appending the int to the empty string turns it into text; for example, type 2
            // becomes "2".
            type = type + entity.getType();
            code = entity.getCode();
        } else {
            UserInfoEntity userInfo = getUserInfo();
            if (userInfo != null && userInfo.getEmployee() != null) {
                UserInfoEntity.EmployeeBean employee = userInfo.getEmployee();
                type = type + employee.getEmployeeType();
                if (employee.getEmployeeType() == 1) {//集团
                    code = employee.getSettleCode();
                } else if (employee.getEmployeeType() == 2) {//品牌
                    code = employee.getBrandCode();
                } else if (employee.getEmployeeType() == 3) {//门店
                    code = employee.getStoreCode();
                } else {
                    code = employee.getEmployeeCode();
                }
            }
        }
        typeAndCode[0] = type;
        typeAndCode[1] = code;
        return typeAndCode;
    }

    /**
     * Uses the same fallback as the code getters: company, brand or store name for types 1 to 3,
     * otherwise the user name.
     */
    public static String getUserSelectedName() {
        String name = "";
        SelectedRoleEntity entity = getSelectedRoleTest();
        if (entity != null) {
            name = entity.getName();
        } else {
            UserInfoEntity userInfo = getUserInfo();
            if (userInfo != null && userInfo.getEmployee() != null) {
                UserInfoEntity.EmployeeBean employee = userInfo.getEmployee();
                if (employee.getEmployeeType() == 1) {//集团
                    name = employee.getCompanyName();
                } else if (employee.getEmployeeType() == 2) {//品牌
                    name = employee.getBrandName();
                } else if (employee.getEmployeeType() == 3) {//门店
                    name = employee.getStoreName();
                } else {
                    name = employee.getUserName();
                }
            }
        }
        return name;
    }

    /**
     * The same type-to-code mapping as getUserSelectedEmployeeTypeAndCode, without the type.
     */
    public static String getUserSelectedObjCode() {
        String code = "";
        SelectedRoleEntity entity = getSelectedRoleTest();
        if (entity != null) {
            code = entity.getCode();
        } else {
            UserInfoEntity userInfo = getUserInfo();
            if (userInfo != null && userInfo.getEmployee() != null) {
                UserInfoEntity.EmployeeBean employee = userInfo.getEmployee();
                if (employee.getEmployeeType() == 1) {//集团
                    code = employee.getSettleCode();
                } else if (employee.getEmployeeType() == 2) {//品牌
                    code = employee.getBrandCode();
                } else if (employee.getEmployeeType() == 3) {//门店
                    code = employee.getStoreCode();
                } else {
                    code = employee.getEmployeeCode();
                }
            }
        }
        return code;
    }

    /**
     * Returns 0 when the default role codes contain "30000000". Otherwise the first match in the
     * order "30000001", "30000002", "30000003" gives 1, 2 or 3, and 0 if none match; for example,
     * ["30000003", "30000002"] gives 2.
     */
    public static int getStoreLevelRole() {
        int storeLevel = 0;
        List<String> roleCodes = getUserDefaultRoleCodes();
        if (!roleCodes.contains("30000000")) {
            if (roleCodes.contains("30000001")) {
                storeLevel = 1;
            } else if (roleCodes.contains("30000002")) {
                storeLevel = 2;
            } else if (roleCodes.contains("30000003")) {
                storeLevel = 3;
            }
        }
        return storeLevel;
    }

    public static SelectedRoleEntity getSelectedRoleTest() {
        return (SelectedRoleEntity) SPUtils.getInstance().get("SP_SELECTED_ROLE_TEST");
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return !StringUtils.isEmpty(getLoginToken());
    }

    public static void judgeSettleSuccess(final Activity activity, LifecycleProvider provider) {
        // Each tip needs the activity, so a null activity returns before any request is made.
        if (activity == null) {
            return;
        }
        Api.getApiManager().subscribe(Api.getApiService().getUserInfo(), provider, new ApiCallback<BaseModel<LoginUserEntity>>() {
            @Override
            public void onNext(BaseModel<LoginUserEntity> model) {
                if (model != null) {
                    LoginUserEntity loginUserEntity = model.getData();
                    if (loginUserEntity != null) {
                        LoginUserEntity.LoginUserSettleEntity loginSettle = loginUserEntity.getSettle();
                        ArrayList<LoginUserEntity.LoginUserRoles> roles = loginUserEntity.getRoles();
                        // Stored only when the response has at least one role or a settle record.
                        Boolean isLogin = (roles != null && roles.size() > 0) || loginSettle != null;
                        if (isLogin) {
                            saveLoginInfo(loginUserEntity);
                        }
                        int exits = loginUserEntity.getExits(); // 判断是否跳转主页 1
                        int brandCount = loginUserEntity.getBrandCount();
                        int storeCount = loginUserEntity.getStoreCount();
                        int brandState = loginUserEntity.getBrandState(); // 2成功 3失败
                        int storeState = loginUserEntity.getStoreState(); // 2成功 3失败
                        // exits 1 takes priority: it shows the success tip, posts
                        // LOGIN_MOVE_IN_SUCCESS and checks no settle state.
                        if (exits == 1) {
                            showSettleSuccessTip(activity);
                            RxBus.get().post("LOGIN_MOVE_IN_SUCCESS", "OK");
                        } else {
                            if (loginSettle != null) {
                                int verifyState = loginSettle.getVerifyState();
                                int type = loginSettle.getType();

                                // On approval a store count above 0 wins over the brand count,
                                // then brand, then the store state; the settle type is passed as
                                // exits, so these tips appear only for type 0.
                                if (verifyState == 2) { // 入驻审核通过
                                    RxBus.get().post("LOGIN_MOVE_IN_SUCCESS", "OK");
                                    if (storeCount > 0) {
                                        UserUtils.showStoreTip(activity, type);
                                    } else if (brandCount > 0) {
                                        UserUtils.showBrandStateTip(activity, type, brandState);
                                    } else {
                                        UserUtils.showStoreStateTip(activity, type, storeState);
                                    }
                                } else if (verifyState == 3) { // 入驻审核失败
                                    // On failure the verify remark becomes the reason that tip
                                    // code 2 forwards to the residence-state screen.
                                    UserUtils.showVerifyFailTip(activity, type, loginSettle.getVerifyRemark());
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
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors show a toast only when they carry a message.
                if (e.message != null) {
                    ToastUtils.showShort(e.message);
                }
            }

            @Override
            public void start(Disposable d) {
            }
        });
    }

    public static void saveLoginInfo(LoginUserEntity response) {
        if (response == null) {
            return;
        }
        SPUtils.getInstance().put("SP_USER", response, true);
    }

    public static void saveMobile(String mobile) {
        // A null, empty or whitespace-only number is ignored and leaves any earlier value in
        // place.
        if (mobile == null || mobile.trim().length() <= 0) {
            return;
        }
        SPUtils.getInstance().put("SP_MOBILE", mobile);
    }

    public static void saveSelectedRoleTest(SelectedRoleEntity roleEntity) {
        if (roleEntity == null) {
            return;
        }
        SPUtils.getInstance().put("SP_SELECTED_ROLE_TEST", roleEntity);
    }

    public static void saveUserInfo(UserInfoEntity response, boolean updateNeed) {
        if (response == null) {
            return;
        }
        UserInfoEntity.EmployeeBean employee = response.getEmployee();
        if (employee != null) {
            // 类型4、5按门店处理
            if (employee.getEmployeeType() == 4 || employee.getEmployeeType() == 5) {
                // This changes the response object itself before it is stored, so every later read
                // sees type 3 for types 4 and 5.
                employee.setEmployeeType(3);
            }
        }
        // With updateNeed, the selected role is overwritten from the employee using the same type
        // mapping as the getters; without it, any earlier selection stays.
        if (updateNeed && employee != null) { // 需要且有
            SelectedRoleEntity entity = new SelectedRoleEntity();
            entity.setType(employee.getEmployeeType());
            String code = "";
            String name = "";
            if (employee.getEmployeeType() == 1) { // 集团
                code = employee.getSettleCode();
                name = employee.getCompanyName();
            } else if (employee.getEmployeeType() == 2) { // 品牌
                code = employee.getBrandCode();
                name = employee.getBrandName();
            } else if (employee.getEmployeeType() == 3) { // 门店
                code = employee.getStoreCode();
                name = employee.getStoreName();
            } else {
                code = employee.getEmployeeCode();
                name = employee.getUserName();
            }
            entity.setCode(code);
            entity.setName(name);
            saveSelectedRoleTest(entity);
        }
        // User info is stored last, so it includes the normalized employee type.
        SPUtils.getInstance().put("SP_USER_TEST", response, true);
    }

    public static void userStart(Activity activity) {
        if (isLogin()) {
            handleLoggedIn(activity);
        } else {
            // A user with no stored token is sent to the login screen.
            ARouterUtils.navigation("/login/login_activity");
        }
    }

    private static void handleLoggedIn(final Activity activity) {
        ImUtils.getInstance().getUserSign();
        // APP_ON_START defaults to 0, so the agreement dialog keeps appearing on each start until
        // the right button is tapped.
        int app_on_start = SPUtils.getInstance().getInt("APP_ON_START", 0);
        if (app_on_start == 0) {
            showAgreementDialog(activity); // app首次进入应用，需要同意隐私协议
        }
    }
}
