/*
 * Screen for replacing the bound mobile number. It shows the current number passed in by the
 * caller, lets the user request an SMS code for both the old and the new number, and submits both
 * numbers with both codes. Code buttons go through getSmsCode, which starts a countdown on the
 * pressed button once the server replies. The confirm button runs checkParam, which validates the
 * input and hands a parameter map to changePhoneNum. On success the new number goes back to the
 * caller under the same "mobile" extra that was read on entry, and the screen closes.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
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

public class ModifyBrandMobileActitivy extends BaseTopActivity {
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
    /**
     * Number from the launching intent. When it is null or empty, the old-number label keeps the
     * text from its layout.
     */
    String mobile;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Uses the plain base presenter, because both network calls on this screen are made
        // directly from the activity.
        return new BasePresenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_brand_mobile;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mobile = getIntent().getStringExtra("mobile");
        if (!StringUtils.isEmpty(mobile)) {
            tvOldPhone.setText(mobile);
        }
    }

    @Override
    public void obtainData() {

    }

    @OnClick({R.id.tv_get_code_old, R.id.tv_get_code_new, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_old:
                // 获取原手机码验证码
                String oldMobile = tvOldPhone.getText().toString().trim();
                getSmsCode(tvGetCodeOld, oldMobile);
                break;
            case R.id.tv_get_code_new:
                // 获取新手机验证码
                String newMobile = etPhoneNew.getText().toString().trim();
                // Stops before any request if the new number is empty or malformed; checkMobile
                // has already shown the matching toast.
                if (!checkMobile(newMobile)) {
                    return;
                }
                getSmsCode(tvGetCodeNew, newMobile);
                break;
            case R.id.btn_confirm:
                // 校验参数
                checkParam();
                break;
        }
    }

    private void checkParam() {
        // Checks run in a fixed order (old code, then new number, then new code) and return at the
        // first failure, so at most one toast appears per press.
        String originAccount = tvOldPhone.getText().toString();
        String originSmsCode = etCodeOld.getText().toString().trim();
        String targetAccount = etPhoneNew.getText().toString().trim();
        String targetSmsCode = etCodeNew.getText().toString().trim();
        if (TextUtils.isEmpty(originSmsCode)) {
            showToast("请输入原手机号的验证码");
            return;
        }
        if (!checkMobile(targetAccount)) {
            return;
        }
        if (TextUtils.isEmpty(targetSmsCode)) {
            showToast("请输入新手机号的验证码");
            return;
        }
        // The new number is also passed on separately, so the success handler can hand it back to
        // the caller.
        Map<String, Object> params = new ArrayMap<>();
        params.put("originAccount", originAccount);
        params.put("originSmsCode", originSmsCode);
        params.put("targetAccount", targetAccount);
        params.put("targetSmsCode", targetSmsCode);
        changePhoneNum(params, targetAccount);
    }

    private boolean checkMobile(String mobile) {
        // Empty input and a pattern mismatch get different toasts. Only a non-empty string that
        // matches RegexUtils' simple mobile pattern returns true.
        if (StringUtils.isEmpty(mobile)) {
            showToast("请输入新手机号");
            return false;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(StringUtils.getString(R.string.login_mobile_errorinput));
            return false;
        }
        return true;
    }

    private void changePhoneNum(Map<String, Object> params, String targetAccount) {
        // The dialog is dismissed in both onError and onNext, so either callback clears it.
        LoadingDialog.showLoadDialog(this);
        RequestBody requestBody = Api.getRequestBody(params);
        Api.getApiManager().subscribe(Api.getApiService().brandVerifyMobile(requestBody), getLifecycleProvider(), new ApiCallback<BaseModel>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                LoadingDialog.dismissLoadDialog();
                showToast(ex.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseModel baseModel) {
                LoadingDialog.dismissLoadDialog();
                // 返回结果
                Intent intent = new Intent();
                // Uses the same key that initView reads, so the caller can read the new number
                // with the key it used to pass the old one.
                intent.putExtra("mobile", targetAccount);
                setResult(Activity.RESULT_OK, intent);
                // 结束当前页面
                finish();
            }

            @Override
            public void start(Disposable d) {

            }
        });
    }

    private void getSmsCode(final TextView textView, String mobile) {
        LoadingDialog.showLoadDialog(this);
        // The countdown is tied to the TextView that was passed in, so the old-code and new-code
        // buttons count down independently.
        Api.getApiManager().subscribe(Api.getApiService().getSmsCode(3, mobile), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                LoadingDialog.dismissLoadDialog();
                showToast(ex.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseModel<Object> baseModel) {
                LoadingDialog.dismissLoadDialog();
                // The countdown starts only after a successful reply. A failed request leaves the
                // button enabled, so the user can retry at once.
                startCountdown(textView);
                showToast(StringUtils.getString(R.string.verification_code_success));
            }

            @Override
            public void start(Disposable d) {

            }
        });
    }

    /**
     * Disables the button and greys its text, then rewrites its label every second until the
     * stream ends.
     */
    private void startCountdown(final TextView textView) {
        textView.setEnabled(false);
        textView.setTextColor(getResourceColor(R.color.color_999999));
        // Emits 0, 1, 2 and so on, one per second with the first at once; take(60) ends the stream
        // after the value 59.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        //因为从0开始计数   所以  59 + 1
                        return 60 - aLong - 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        textView.setText(getString(R.string.login_mobile_time, aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the button the same way onComplete does, so an error also
                        // leaves it clickable.
                        textView.setEnabled(true);
                        textView.setTextColor(getResourceColor(R.color.colorAccent));
                        textView.setText(R.string.login_get_verification_code);
                    }

                    @Override
                    public void onComplete() {
                        textView.setEnabled(true);
                        textView.setTextColor(getResourceColor(R.color.colorAccent));
                        textView.setText(R.string.login_get_verification_code);
                    }
                });
    }

}
