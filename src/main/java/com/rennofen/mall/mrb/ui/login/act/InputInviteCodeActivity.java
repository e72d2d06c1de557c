/*
 * Asks the user for an invite code and, whether it is set or skipped, moves on to the password
 * screen with the user record it received. Confirm checks the code's length, then sends it to the
 * server behind a loading dialog and continues only on success. Skip, the title bar's left text
 * and the back key all go straight on.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.rennofen.mall.mrb.widgets.PwdEditText;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

@Route(path = "/login/inputInviteCode")
public class InputInviteCodeActivity extends BaseTopActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.et_code)
    PwdEditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * User record from the "data" extra, passed unchanged to the password screen; it is null if
     * the extra was absent.
     */
    private UserInfoEntity mUserInfo;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        etCode.setType(1);
    }

    @Override
    protected void initEvent() {
        // The left title text skips instead of only closing, the same as the back key.
        titlebar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
    }

    @Override
    public void obtainData() {
        mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just closes this screen; it always goes on to the
        // password screen.
        skip();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // requireNonNull throws if the field has no text object. Example: "123" is
                // rejected with a toast, while any text of 6 or more characters is sent.
                String code = Objects.requireNonNull(etCode.getText()).toString();
                if (TextUtils.isEmpty(code) || code.length() < 6) {
                    showToast("请输入完整的邀请码");
                } else {
                    setInviteCode(code);
                }
                break;
            case R.id.tv_skip:
                skip();
                break;
        }
    }

    private void setInviteCode(String code) {
        LoadingDialog.showLoadDialog(this);
        Api.getApiManager().subscribe(Api.getApiService().setInviteCode(code)
                , getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void start(Disposable disposable) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the dialog closes and the server message is shown, and the
                        // user stays here to retry or skip.
                        LoadingDialog.dismissLoadDialog();
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(BaseModel<Object> stringBaseModel) {
                        LoadingDialog.dismissLoadDialog();
                        showToast("设定成功");
                        // Success continues through skip, so success and skipping end on the same
                        // route.
                        skip();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }

    private void skip() {
        // It navigates first and then finishes this activity, so this screen is not left in the
        // back stack.
        ARouter.getInstance().build("/login/setPwd")
                .withSerializable("data", mUserInfo)
                .navigation();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_invite_code;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // A plain BasePresenter is enough because all work here goes through Api directly.
        return new BasePresenter<>();
    }
}
