/*
 * Lets a user set a login password by typing it twice, with icons that toggle whether each field
 * shows plain text. submit checks both entries locally, sends the password to the API behind a
 * loading dialog, and calls skipLogic on success. skipLogic is also reached from back and the
 * title-bar back. It uses the UserInfoEntity from the data extra to choose the next route by
 * employee type, then finishes.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

@Route(path = "/login/setPwd")
public class SetPwdActivity extends BaseTopActivity {

    /**
     * Read from the data extra in initView. When it or its employee is null, skipLogic only
     * finishes.
     */
    private UserInfoEntity mUserInfo;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_switch)
    ImageView ivPwdSwitch;
    @BindView(R.id.tv_pwd_hint)
    TextView tvPwdHint;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.iv_verifyPwd_switch)
    ImageView ivVerifyPwdSwitch;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Tracks whether each field currently shows plain text. Both start false, so the first tap on
     * an icon reveals the text.
     */
    private boolean isOpenPwd = false;
    private boolean isOpenVerifyPwd = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("data");
        // Sends the title bar's back action through the same routing as the system back key.
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipLogic();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }
    private void skipLogic(){
        if (mUserInfo != null) {
            UserInfoEntity.EmployeeBean employee = mUserInfo.getEmployee();
            if (employee != null) {
                // Employee type 0 goes to the settled-type choice and any other value goes to
                // home; e.g. type 2 opens /home/main.
                if (employee.getEmployeeType() != 0) {
                    ARouter.getInstance().build("/home/main").navigation();
                } else {
                    ARouter.getInstance().build("/login/chooseSettledType").navigation();
                }
            }
        }
        // Runs in every case, including when no route was opened.
        finish();
    }

    @Override
    public void onBackPressed() {
      // super is not called here, because skipLogic's finish() closes the screen.
      skipLogic();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @OnClick({R.id.iv_pwd_switch, R.id.iv_verifyPwd_switch, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_switch:
                // 切换密码可见性
                isOpenPwd = !isOpenPwd;
                if (isOpenPwd) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdSwitch.setBackgroundResource(R.mipmap.pwd_open);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdSwitch.setBackgroundResource(R.mipmap.pwd_close);
                }
                // Puts the cursor back at the end of the text after the transformation change.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.iv_verifyPwd_switch:
                // 切换密码可见性
                isOpenVerifyPwd = !isOpenVerifyPwd;
                if (isOpenVerifyPwd) {
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivVerifyPwdSwitch.setBackgroundResource(R.mipmap.pwd_open);
                } else {
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivVerifyPwdSwitch.setBackgroundResource(R.mipmap.pwd_close);
                }
                etConfirmPwd.setSelection(etConfirmPwd.getText().toString().length());
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        // Both entries are trimmed, so spaces around them count neither toward the length nor
        // toward the match.
        String pwd = etPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        } else if (pwd.length() < 8){
            showToast("请输入8-20位的密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast("请输入确认密码");
            return;
        } else if (confirmPwd.length() < 8){
            showToast("请输入8-20位的确认密码");
            return;
        }
        // The checks run in order: empty, short, confirmation empty, confirmation short, mismatch.
        // The first failure shows a toast and stops submit.
        if (!confirmPwd.equals(pwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        // Only pwd is sent; the confirmation is checked only on the device.
        Map<String, Object> params = new ArrayMap<>();
        params.put("pwd", pwd);
        RequestBody body = Api.getRequestBody(params);
        LoadingDialog.showLoadDialog(this);
        // The request is tied to the activity through getLifecycleProvider. start and onCompleted
        // do nothing, so the dialog is dismissed only in onError and onNext.
        Api.getApiManager().subscribe(Api.getApiService().setLoginPwd(body), getLifecycleProvider(), new ApiCallback<BaseModel>() {
            @Override
            public void start(Disposable disposable) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LoadingDialog.dismissLoadDialog();
                // Shows the error's message and keeps the user on this screen so they can try
                // again.
                showToast(e.message);
            }

            @Override
            public void onNext(BaseModel model) {
                LoadingDialog.dismissLoadDialog();
                showToast("密码设置成功");
                // On success, the screen leaves through the same routing that back uses.
                skipLogic();
            }
        });
    }

}
