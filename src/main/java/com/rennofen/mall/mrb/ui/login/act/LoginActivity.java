/*
 * Signs a user in by phone with either a password or an SMS code, handing the requests to a
 * LoginContract presenter. The isPwdLogin flag chooses which input block is visible and which
 * presenter call submit makes, and changeLoginWays has to run after every change to it so the
 * views match. The agreement checkbox is only a local flag passed into each login call. The
 * presenter drives the get-code button through changeCodeView and setCountdownTime. The screen
 * also asks the presenter about app updates when data is first obtained and on every resume.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.login.LoginContract;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 登录页：手机号+密码登录或手机号+验证码登录，勾选协议后才能登录；注册与忘记密码进入注册页
 * (loginWays 0 注册，1 忘记密码)。
 */
@Route(path = "/login/login_activity")
public class LoginActivity extends BaseTopActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.input_mobile_number)
    AppCompatEditText inputMobileNumber;
    @BindView(R.id.input_verification_code)
    AppCompatEditText inputVerificationCode;
    @BindView(R.id.get_verification_code)
    AppCompatTextView getVerificationCode;
    @BindView(R.id.login_submit)
    TextView loginSubmit;
    @BindView(R.id.login_tips)
    AppCompatTextView loginTips;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_login_ways)
    TextView tvLoginWays;
    @BindView(R.id.tv_account_type)
    AppCompatTextView tvAccountType;
    @BindView(R.id.ll_auth_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.input_pwd)
    AppCompatEditText input_pwd;
    @BindView(R.id.iv_pwd_switch)
    ImageView iv_pwd_switch;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * 默认密码登录
     */
    private boolean isPwdLogin = true;
    /**
     * 是否勾选了服务协议和隐私政策
     */
    private boolean isAgreeAgreement = false;
    /**
     * True shows the password as plain text, and the switch icon follows it.
     */
    private boolean isOpenPwd = false;
    /**
     * In this class it is used only by changeLoginWays, to style the agreement text.
     */
    private LoginContract mContract = new LoginContract();

    @NonNull
    @Override
    public LoginContract.Presenter createPresenter() {
        // The presenter is handed this view for its callbacks.
        return new LoginContract.Presenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.getCenterTextView().setText(R.string.ui_login_title);
        // 上次登录的手机号
        String mobile = UserUtils.getMobile();
        // Nothing is prefilled when no mobile is stored; otherwise the cursor is placed at the end
        // of the number.
        if (mobile != null && mobile.length() > 0) {
            inputMobileNumber.setText(mobile);
            inputMobileNumber.setSelection(mobile.length());
        }
        // The password starts masked, matching isOpenPwd being false and the closed icon.
        input_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        iv_pwd_switch.setBackgroundResource(R.mipmap.pwd_close);
        ivSelect.setImageResource(R.mipmap.icon_check_off);
        // Applies the starting password mode, so exactly one input block is visible from the first
        // frame.
        changeLoginWays();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        getPresenter().checkNeedUpdate(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the update check repeats whenever the user comes back to this
        // screen.
        getPresenter().checkUpdateResume();
    }

    /**
     * 按当前登录方式切换输入区、切换入口文字和协议提示
     */
    private void changeLoginWays() {
        // tvAccountType names the current mode and tvLoginWays offers the other one; in password
        // mode, for example, it offers code login.
        if (isPwdLogin) {
            llPwdLogin.setVisibility(View.VISIBLE);
            llCodeLogin.setVisibility(View.GONE);
            tvAccountType.setText(R.string.ui_login_by_pwd);
            tvLoginWays.setText(R.string.ui_login_by_code);
        } else {
            llPwdLogin.setVisibility(View.GONE);
            llCodeLogin.setVisibility(View.VISIBLE);
            tvAccountType.setText(R.string.ui_login_by_code);
            tvLoginWays.setText(R.string.ui_login_by_pwd);
        }
        // The agreement text is rebuilt on every switch because its style depends on isPwdLogin.
        mContract.setServicePrivacyTextStyle(loginTips, this, isPwdLogin);
    }

    @OnClick({R.id.get_verification_code, R.id.login_submit, R.id.iv_select, R.id.tv_login_ways,
            R.id.iv_pwd_switch, R.id.tv_forget_pwd, R.id.tv_register})
    public void onClick(View view) {
        // A fast repeat on the same view id is ignored before anything is read.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // The mobile is trimmed and read on every click, although only the code and login branches
        // use it.
        String mobile = inputMobileNumber.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_verification_code:
                // The phone is passed unchecked, so any validation belongs to the presenter.
                getPresenter().getSmsCode(mobile);
                break;
            case R.id.login_submit:
                KeyboardUtils.hideSoftInput(this);
                if (isPwdLogin) {
                    // The password and the code are passed untrimmed while the mobile is trimmed.
                    // The agreement flag is passed along and not checked here.
                    getPresenter().loginPwd(mobile, input_pwd.getText().toString(), isAgreeAgreement);
                } else {
                    getPresenter().login(mobile, inputVerificationCode.getText().toString(), isAgreeAgreement);
                }
                break;
            case R.id.iv_select:
                // Only the flag and its icon change here; the flag is read at the next login tap.
                isAgreeAgreement = !isAgreeAgreement;
                ivSelect.setImageResource(isAgreeAgreement ? R.mipmap.icon_check_on : R.mipmap.icon_check_off);
                break;
            case R.id.tv_login_ways:
                // Switching modes keeps whatever was already typed in both blocks.
                isPwdLogin = !isPwdLogin;
                changeLoginWays();
                break;
            case R.id.iv_pwd_switch:
                isOpenPwd = !isOpenPwd;
                //根据输入密码显示与隐藏的标志位 改变输入框的状态
                if (isOpenPwd) {
                    input_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_switch.setBackgroundResource(R.mipmap.pwd_open);
                } else {
                    input_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_switch.setBackgroundResource(R.mipmap.pwd_close);
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                input_pwd.setSelection(input_pwd.getText().toString().length());
                break;
            case R.id.tv_forget_pwd:
                // Forgot-password and register open the same route and are told apart only by
                // loginWays, 1 or 0.
                ARouter.getInstance().build("/login/register_activity")
                        .withInt("loginWays", 1)
                        .navigation(this);
                break;
            case R.id.tv_register:
                ARouter.getInstance().build("/login/register_activity")
                        .withInt("loginWays", 0)
                        .navigation(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void changeCodeView(boolean isCanClick) {
        // Disabling leaves the text alone so setCountdownTime can overwrite it, while enabling
        // restores the get-code label.
        getVerificationCode.setEnabled(isCanClick);
        if (isCanClick) {
            getVerificationCode.setText(R.string.login_get_verification_code);
        }
    }

    @Override
    public void setCountdownTime(long time) {
        // The raw value goes into the login_mobile_time format unchanged, with no unit conversion.
        getVerificationCode.setText(getString(R.string.login_mobile_time, time));
    }

    /**
     * This and the three callbacks below are required by the view contract and do nothing on this
     * screen.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {

    }
}
