/*
 * Drives the sign-in screen. The outer class styles the agreement notice with two tappable links,
 * and Presenter validates input, requests an SMS code, and signs in by SMS code or by password.
 * Both sign-in paths save the returned login data, then chain into getUserInfo, which saves the
 * profile, picks the next route and finishes the screen. The loading dialog opened before a
 * request is closed in that request's callbacks, or in getUserInfo's callbacks when sign-in
 * succeeds. A successful code request starts a 60-tick countdown that keeps the code button
 * disabled through View until it ends.
 */
package com.rennofen.mall.mrb.contract.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.constants.WebUrlConstant;
import com.rennofen.mall.mrb.contract.UpdateAppPresenter;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.ui.login.act.WebActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginContract {

    /**
     * Screen contract that the presenter drives. Besides the base methods, it exposes the
     * code-button state and the countdown value.
     */
    public interface View extends BaseLceView {

        /**
         * Receives false when a countdown starts and true when it completes or fails, so the code
         * button cannot be pressed again mid-countdown.
         */
        void changeCodeView(boolean isCanClick);

        /**
         * 设置倒计时时间
         */
        void setCountdownTime(long time);
    }

    /**
     * Builds the notice as intro text, then a highlighted link that opens the service agreement,
     * then plain joining text, then a highlighted link that opens the privacy policy. Does nothing
     * if view or context is null.
     */
    public void setServicePrivacyTextStyle(AppCompatTextView view, Context context, boolean isPwdLogin) {
        if (view != null && context != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String firstTip = context.getString(R.string.login_tips_1);
            // The password-login variant replaces the intro. firstTip is read either way but used
            // only when isPwdLogin is false.
            String text = isPwdLogin ? context.getString(R.string.login_tips_1_pwd_login) : firstTip;
            builder.append(new SpannableString(text));

            SpannableString ss4 = new SpannableString(context.getString(R.string.login_tips_4));
            // Value 1 makes the span open the service agreement on click; see
            // DiyClickableSpan.onClick.
            DiyClickableSpan clickableSpan4 = new DiyClickableSpan(1);
            // Both spans run from 0 to the segment's length, so the colour and the click area
            // cover exactly the link text.
            ss4.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8100")), 0, ss4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss4.setSpan(clickableSpan4, 0, ss4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss4);

            SpannableString ss3 = new SpannableString(context.getString(R.string.login_tips_3));
            builder.append(ss3);

            SpannableString ss2 = new SpannableString(context.getString(R.string.login_tips_2));
            // Value 2 makes the span open the privacy policy.
            DiyClickableSpan clickableSpan2 = new DiyClickableSpan(2);
            ss2.setSpan(clickableSpan2, 0, ss2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8100")), 0, ss2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss2);

            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
            // the links would show but not respond.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(builder);
        }
    }

    /**
     * Link span whose mValue selects which agreement page opens in WebActivity.
     */
    public static class DiyClickableSpan extends ClickableSpan {

        private int mValue;

        DiyClickableSpan(int value) {
            mValue = value;
        }

        @Override
        public void onClick(android.view.View view) {
            // Values other than 1 or 2 leave title and url empty and still open WebActivity with
            // them.
            String title = "";
            String url = "";
            if (mValue == 1) {
                title = "服务协议";
                url = WebUrlConstant.getAgreementUrl(WebUrlConstant.SERVICE_PROTOCOL);
            } else if (mValue == 2) {
                title = "隐私政策";
                url = WebUrlConstant.getAgreementUrl(WebUrlConstant.PRIVACY_PROTOCOL);
            }
            WebActivity.startWebActivity(title, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass is not called, so the default link colour and underline are skipped.
            // The colour shown comes from the ForegroundColorSpan set beside this span.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Every request is tied to the view's lifecycle provider, and each callback reaches the screen
     * through getView().
     */
    public static class Presenter extends UpdateAppPresenter<View> {

        private Activity mActivity;

        public Presenter(Activity activity) {
            mActivity = activity;
        }

        /**
         * Returns true only for a non-empty number that passes RegexUtils.isMobileSimple; null
         * counts as empty. On failure it shows the matching prompt, so callers only need to
         * return.
         */
        private boolean checkMobile(String mobile) {
            if (StringUtils.isEmpty(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_input));
                return false;
            }
            if (!RegexUtils.isMobileSimple(mobile)) {
                getView().showToast(StringUtils.getString(R.string.login_mobile_errorinput));
                return false;
            }

            return true;
        }

        /**
         * 获取验证码
         */
        public void getSmsCode(String mobile) {
            // Validation runs before the dialog is shown, so a rejected number leaves no dialog to
            // dismiss.
            if (!checkMobile(mobile)) {
                return;
            }
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // The leading 1 is passed unchanged as the code-type argument; RegisterContract sends
            // other values for its own flows.
            Api.getApiManager().subscribe(
                    Api.getApiService().getSmsCode(1, mobile),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            // The countdown starts only after the server accepts the request, so a
                            // failed request leaves the button enabled.
                            startCountdown();
                            getView().showToast(StringUtils.getString(R.string.verification_code_success));
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * 登陆
         */
        public void login(final String mobile, String code, boolean isAgreeAgreement) {
            // Checks run in order: mobile, then code, then agreement. The first failure shows its
            // prompt and returns before any dialog opens or request is sent.
            if (!checkMobile(mobile)) {
                return;
            }
            // A whitespace-only code is rejected, but a code that passes is sent untrimmed.
            if (code == null || code.trim().length() == 0) {
                getView().showToast(StringUtils.getString(R.string.please_enter_verification_code));
                return;
            }

            if (!isAgreeAgreement) {
                getView().showToast(StringUtils.getString(R.string.str_tips_toast));
                return;
            }
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            // Sent through Api.getRequestBody, unlike loginPwd, which serialises its own JSON body
            // with Gson.
            Map<String, Object> params = new HashMap<>();
            params.put("username", mobile);
            params.put("smsCode", code);
            Api.getApiManager().subscribe(
                    Api.getApiService().loginBySmsCode(Api.getRequestBody(params)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<LoginUserEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel<LoginUserEntity> model) {
                            // The number is saved before the payload is checked, so it is kept
                            // even when the data is null.
                            UserUtils.saveMobile(mobile);
                            LoginUserEntity userEntity = model.getData();
                            // The dialog stays open on this branch; getUserInfo's callbacks close
                            // it after the second request.
                            if (userEntity != null) {
                                UserUtils.saveLoginInfo(userEntity);
                                getUserInfo(userEntity);
                            } else {
                                LoadingDialog.dismissLoadDialog();
                                ToastUtils.showShort("获取token数据为null");
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * 登陆
         */
        public void loginPwd(final String mobile, String pwd, boolean isAgreeAgreement) {
            if (!checkMobile(mobile)) {
                return;
            }
            if (pwd == null || pwd.trim().length() == 0) {
                getView().showToast("请输入密码");
                return;
            }

            if (!isAgreeAgreement) {
                getView().showToast(StringUtils.getString(R.string.str_tips_toast));
                return;
            }


            // The raw map becomes JSON with keys username and password and is posted as
            // application/json.
            Map map = new HashMap<>();
            map.put("username", mobile);
            map.put("password", pwd);
            Gson gson = new Gson();
            String strJson = gson.toJson(map);

            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().
                    login(RequestBody.create(MediaType.parse("application/json"), strJson)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<LoginUserEntity>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel<LoginUserEntity> model) {
                            UserUtils.saveMobile(mobile);
                            LoginUserEntity userEntity = model.getData();
                            if (userEntity != null) {
                                UserUtils.saveLoginInfo(userEntity);
                                getUserInfo(userEntity);
                            } else {
                                LoadingDialog.dismissLoadDialog();
                                ToastUtils.showShort("获取token数据为null");
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * 获取用戶信息
         */
        private void getUserInfo(final LoginUserEntity loginUserEntity) {
            // Second step of both sign-in paths, called only after the login data has been saved.
            // If the login's setPwd flag is 1, it routes to invite-code entry with the profile
            // attached. Otherwise, an employee type other than 0 routes to home, and type 0 routes
            // to settled-type choice.
            Api.getApiManager().subscribe(
                    Api.getApiService().getUserInfoNew(),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<UserInfoEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<UserInfoEntity> model) {
                            LoadingDialog.dismissLoadDialog();
                            UserInfoEntity userInfoEntity = model.getData();
                            // A null profile only closes the dialog: nothing is saved, no route is
                            // opened and the screen stays.
                            if (null != userInfoEntity) {
                                UserUtils.saveUserInfo(userInfoEntity, true);
                                if (loginUserEntity.getSetPwd() == 1) {
                                    ARouter.getInstance().build("/login/inputInviteCode")
                                            .withSerializable("data", userInfoEntity)
                                            .navigation();
                                } else {
                                    UserInfoEntity.EmployeeBean employeeEntity = userInfoEntity.getEmployee();
                                    // With no employee record no route is opened, but the screen
                                    // is still finished below.
                                    if (employeeEntity != null) {
                                        if (employeeEntity.getEmployeeType() != 0) {
                                            ARouter.getInstance().build("/home/main").navigation();
                                        } else {
                                            ARouter.getInstance().build("/login/chooseSettledType").navigation();
                                        }
                                    }
                                }
                                // Finishes the sign-in screen whenever a profile arrived, after
                                // any navigation has been started.
                                getView().getContextActivity().finish();
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * 倒计时
         */
        private void startCountdown() {
            // The button is disabled before the timer subscribes, so it is already off when the
            // first tick arrives.
            getView().changeCodeView(false);
            // interval emits 0, 1, 2, … once a second, starting at once. take(60) stops after 60
            // values, and map turns them into 59 down to 0: tick 0 shows 59 and tick 59 shows 0,
            // then onComplete enables the button. The lifecycle binding ends the timer when the
            // screen's lifecycle ends. Here the binding sits before observeOn, whereas
            // RegisterContract binds after it.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(@NonNull Long aLong) {
                            return 59 - aLong;
                        }
                    })
                    .compose(getView().getLifecycleProvider().<Long>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Re-enables the button if the timer fails, so the user can still
                            // request a code.
                            getView().changeCodeView(true);
                        }

                        @Override
                        public void onComplete() {
                            getView().changeCodeView(true);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Long second) {
                            getView().setCountdownTime(second);
                        }
                    });
        }

    }
}
