/*
 * Lets the signed-in user replace the stored phone number with a new one, checked by an SMS code
 * sent to each number. The old number is read from UserUtils. Each "get code" control asks the
 * server to send a code and then locks itself for a 60-second countdown. Confirm validates the
 * four inputs and posts them in one request. On success it saves the new number and shows a dialog
 * that cannot be cancelled; its only button clears user data, opens the login route and closes
 * every other activity.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class ChangePhoneNumActivity extends BaseTopActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.tv_get_code_old)
    TextView tvGetCodeOld;
    @BindView(R.id.et_code_old)
    EditText etCodeOld;

    @BindView(R.id.et_phone_new)
    EditText etPhoneNew;
    @BindView(R.id.tv_get_code_new)
    TextView tvGetCodeNew;
    @BindView(R.id.et_code_new)
    EditText etCodeNew;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.gap1)
    View gap1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.gap2)
    View gap2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The old number is shown straight from stored user data, and both code requests and
        // checkParam read it back from this TextView rather than from UserUtils.
        tvOldPhone.setText(UserUtils.getMobile());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @OnClick({R.id.tv_get_code_old, R.id.tv_get_code_new, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_old:
                // The old number is not passed through checkMobile, since the user cannot edit it
                // here.
                String oldPhone = tvOldPhone.getText().toString().trim();
                getSmsCode(tvGetCodeOld, oldPhone);
                break;
            case R.id.tv_get_code_new:
                String newPhone = etPhoneNew.getText().toString().trim();
                // On an empty or badly formatted number, checkMobile shows a toast and no code is
                // requested.
                if (checkMobile(newPhone)) {
                    getSmsCode(tvGetCodeNew, newPhone);
                }
                break;
            case R.id.btn_confirm:
                checkParam();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsCode(final TextView tvGetCode, String mobile) {
        //显示加载动画
        LoadingDialog.showLoadDialog(this);
        // Both code controls use this same request, differing only in the number. The loading
        // dialog shown just above is dismissed in onError and in onNext, so each outcome must keep
        // that call or the dialog stays on screen.
        Api.getApiManager().subscribe(Api.getApiService().getSmsCode(1, mobile), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                //隐藏加载动画
                LoadingDialog.dismissLoadDialog();
                showToast(e.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<Object> responseData) {
                //隐藏加载动画
                LoadingDialog.dismissLoadDialog();
                // The countdown starts only after the server accepts, so a failed request leaves
                // the control enabled for another try.
                startCountdown(tvGetCode);
                showToast(StringUtils.getString(R.string.verification_code_success));
            }
        });
    }

    /**
     * 开始计时
     */
    private void startCountdown(final TextView tvGetCode) {
        // The control is disabled before the timer starts so no second request can be sent during
        // the countdown.
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResourceColor(R.color.color_999999));
        // interval(0, 1, SECONDS) emits 0 at once and then once a second, and take(60) stops after
        // the values 0 to 59. The map turns them into 59 down to 0, so the label shows 59 first
        // and 0 about 59 seconds later, and then onComplete runs. Results are moved to the main
        // thread because the callbacks touch views, and bindToLifecycle ties the timer to the
        // activity's lifecycle.
        io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return 59 - aLong; //从59倒数到0
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The remaining seconds fill the placeholder in the login_mobile_time
                        // format string.
                        tvGetCode.setText(getString(R.string.login_mobile_time, aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error restores the same enabled state as completion, so the control
                        // cannot stay locked.
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(getResourceColor(R.color.colorAccent));
                        tvGetCode.setText(R.string.login_get_verification_code);
                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(getResourceColor(R.color.colorAccent));
                        tvGetCode.setText(R.string.login_get_verification_code);
                    }
                });
    }

    /**
     * 校验手机号码格式
     */
    private boolean checkMobile(String mobile) {
        // This check guards both the new-code request and the confirm step. In each case it shows
        // a toast and returns false when the number is empty or fails the format test.
        if (StringUtils.isEmpty(mobile)) {
            showToast("请输入新手机号");
            return false;
        }

        //这里只是简单的校验了手机号格式
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(StringUtils.getString(R.string.login_mobile_errorinput));
            return false;
        }


        return true;
    }

    private void checkParam() {
        // Unlike the three inputs below, the old number is not trimmed.
        String originPhone = tvOldPhone.getText().toString();
        String originSmsCode = etCodeOld.getText().toString().trim();
        String targetAccount = etPhoneNew.getText().toString().trim();
        String targetSmsCode = etCodeNew.getText().toString().trim();
        // The checks run in a fixed order: old code, new number, then new code. The first one that
        // fails shows its own toast and stops, so the user sees one message at a time.
        if (TextUtils.isEmpty(originSmsCode)) {
            showToast("请输入原手机号的验证码");
            return;
        }
        if (!checkMobile(targetAccount)) return;
        if (TextUtils.isEmpty(targetSmsCode)) {
            showToast("请输入新手机号的验证码");
            return;
        }
        // Api.getRequestBody turns this map into the body of the change request, with the four
        // keys set below.
        Map<String, Object> params = new ArrayMap<>();
        params.put("originAccount", originPhone);
        params.put("originSmsCode", originSmsCode);
        params.put("targetAccount", targetAccount);
        params.put("targetSmsCode", targetSmsCode);
        // The new number is passed separately so it can be saved locally once the server confirms.
        changePhoneNum(params, targetAccount);
    }

    /**
     * 修改手机号码
     */
    private void changePhoneNum(Map<String, Object> params, final String mobile) {
        LoadingDialog.showLoadDialog(this);
        RequestBody requestBody = Api.getRequestBody(params);
        Api.getApiManager().subscribe(Api.getApiService().changePhoneNum(requestBody), getLifecycleProvider(), new ApiCallback<BaseModel>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LoadingDialog.dismissLoadDialog();
                showToast(e.message);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel responseData) {
                LoadingDialog.dismissLoadDialog();
                // The new number is stored locally before the dialog appears, so it is kept even
                // though the user is logged out next.
                UserUtils.saveMobile(mobile);
                final SelectDialog dialog = new SelectDialog(ChangePhoneNumActivity.this);
                dialog.setContentText("手机号修改成功，需要退出重新登录。");
                dialog.setLeftTextGone();
                dialog.setRightText("退出");
                // With the left button hidden and cancelling off, "exit" is the only way out of
                // this dialog.
                dialog.setCancelable(false);
                dialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                dialog.dismissDialog();
                                // User data is cleared before the login route opens.
                                // popAllActivityExceptTopActivity(LoginActivity.class) then closes
                                // the other activities, leaving the login screen.
                                UserUtils.clear();
                                ARouter.getInstance().build("/login/login_activity")
                                        .navigation();
                                com.rennofen.mall.core.view.activity.ActivityStackManager.getInstance().popAllActivityExceptTopActivity(LoginActivity.class);
                            }
                        });
                dialog.showDialog();

            }
        });
    }
}
