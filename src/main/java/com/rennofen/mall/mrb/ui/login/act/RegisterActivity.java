/*
 * Runs one form for two flows chosen by loginWays: 0 registers a new account, and any other value
 * resets a password. initView adapts the title, the button text and the invite-code row to the
 * flow. onClick sends the form fields to the presenter's register or newforgot call, asks it for
 * an SMS code, or toggles password visibility. The view callbacks changeCodeView and
 * setCountdownTime drive the code button, and showContent shows a toast and closes the page.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.login.RegisterContract;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/login/register_activity")
public class RegisterActivity extends BaseTopActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.et_mobile)
    AppCompatEditText etMobile;
    @BindView(R.id.et_verification_code)
    AppCompatEditText etVerificationCode;
    @BindView(R.id.tv_get_code)
    AppCompatTextView tvGetCode;
    @BindView(R.id.tv_pwd_hint)
    AppCompatTextView tvPwdHint;
    @BindView(R.id.et_pwd)
    AppCompatEditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    AppCompatEditText etConfirmPwd;
    @BindView(R.id.et_invite_code)
    AppCompatEditText etInviteCode;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.iv_pwd_switch)
    ImageView iv_pwd_switch;
    @BindView(R.id.iv_verifyPwd_switch)
    ImageView iv_verifyPwd_switch;
    @BindView(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @BindView(R.id.line_invite_code)
    View lineInviteCode;
    /**
     * Each flips on every tap of its eye icon; true means that password field currently shows
     * plain text.
     */
    boolean isOpenPwd = false;
    boolean isOpenVerifyPwd = false;

    /**
     * Injected from the "loginWays" intent extra; when the extra is missing it keeps its default
     * of 0, which selects the registration flow.
     */
    @Autowired(name = "loginWays")
    int loginWays;

    @NonNull
    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void changeCodeView(boolean canClick) {
        // Enabling restores the default label; disabling leaves the text alone so setCountdownTime
        // can keep writing the remaining time into it.
        tvGetCode.setEnabled(canClick);
        if (canClick) {
            tvGetCode.setText(R.string.login_get_verification_code);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean success, Object data) {
        // Uses the same loginWays split as initView: 0 toasts that registration succeeded, and any
        // other value toasts that the password change succeeded.
        if (loginWays == 0) {
            showToast("注册成功");
        } else {
            showToast("修改密码成功");
        }
        // Closes the page with the backward enter and exit animations.
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Only registration shows the invite-code row and its divider; the reset flow sets both to
        // GONE so they take no space.
        if (loginWays == 0) {
            titleBar.getCenterTextView().setText(getResources().getString(R.string.str_register));
            btnConfirm.setText(getResources().getString(R.string.str_register));
            llInviteCode.setVisibility(View.VISIBLE);
            lineInviteCode.setVisibility(View.VISIBLE);
        } else {
            titleBar.getCenterTextView().setText(getResources().getString(R.string.str_change_pwd));
            btnConfirm.setText(getResources().getString(R.string.confirm));
            llInviteCode.setVisibility(View.GONE);
            lineInviteCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_get_code, R.id.btn_confirm, R.id.iv_pwd_switch, R.id.iv_verifyPwd_switch})
    public void onClick(View view) {
        // Drops a quick repeat click on the same view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Hides the keyboard before the form is submitted.
                KeyboardUtils.hideSoftInput(this);
                if (loginWays == 0) {
                    // The mobile text is passed exactly as typed, while the code, both passwords
                    // and the invite code are trimmed.
                    getPresenter().register(etMobile.getText().toString()
                            , etVerificationCode.getText().toString().trim()
                            , etPwd.getText().toString().trim()
                            , etConfirmPwd.getText().toString().trim()
                            , etInviteCode.getText().toString().trim());
                } else {
                    // The reset flow sends the same fields except the invite code.
                    getPresenter().newforgot(etMobile.getText().toString()
                            , etVerificationCode.getText().toString().trim()
                            , etPwd.getText().toString().trim()
                            , etConfirmPwd.getText().toString().trim()
                    );
                }
                break;
            case R.id.iv_pwd_switch:
                isOpenPwd = !isOpenPwd;
                //根据输入密码显示与隐藏的标志位 改变输入框的状态
                if (isOpenPwd) {
                    // HideReturnsTransformationMethod shows the characters;
                    // PasswordTransformationMethod in the else branch masks them again, and the
                    // icon follows the flag.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_switch.setBackgroundResource(R.mipmap.pwd_open);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_switch.setBackgroundResource(R.mipmap.pwd_close);
                }
                // Moves the cursor back to the end of the text after the transformation changes.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.iv_verifyPwd_switch:
                isOpenVerifyPwd = !isOpenVerifyPwd;
                //根据输入密码显示与隐藏的标志位 改变输入框的状态
                if (isOpenVerifyPwd) {
                    // Same toggle as the first password field, driven by its own flag and icon.
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_verifyPwd_switch.setBackgroundResource(R.mipmap.pwd_open);
                } else {
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_verifyPwd_switch.setBackgroundResource(R.mipmap.pwd_close);
                }
                etConfirmPwd.setSelection(etConfirmPwd.getText().toString().length());
                break;
            case R.id.tv_get_code:
                String mobile = etMobile.getText().toString();
                // Passes the current flow together with the number as typed.
                getPresenter().getSmsCode(loginWays, mobile);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCountdownTime(long time) {
        // Fills the remaining time into the login_mobile_time template; with time 42, the 42
        // replaces that string's placeholder.
        tvGetCode.setText(getString(R.string.login_mobile_time, time));
    }

}
