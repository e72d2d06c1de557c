/*
 * Drives registration and password reset. Presenter validates the number, SMS code and password
 * pair, requests a code, and posts the form as JSON. getSmsCode shows a loading dialog and, once a
 * code is sent, starts the same 60-second countdown as the sign-in flow. register and newforgot
 * show no dialog and report through View's showLoading and showContent. A successful registration
 * also posts the number on RxBus.
 */
package com.rennofen.mall.mrb.contract.login;

import android.text.TextUtils;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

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

public class RegisterContract {

    public interface View extends BaseLceView {

        void changeCodeView(boolean isCanClick);

        /**
         * 设置倒计时时间
         */
        void setCountdownTime(long time);
    }


    /**
     * Holds no state of its own and relies on the base presenter's getView() for every prompt and
     * callback.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Public, unlike the sign-in copy, so the screen can call it directly. Returns true only
         * for a non-empty number matching RegexUtils.isMobileSimple; otherwise it shows a prompt
         * and returns false.
         */
        public boolean checkMobile(String mobile) {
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
        public void getSmsCode(int type, String mobile) {
            if (!checkMobile(mobile)) {
                return;
            }

            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // type 0 sends code type 3 and any other type sends 2; for example, getSmsCode(1, m)
            // sends 2.
            Api.getApiManager().subscribe(
                    Api.getApiService().getSmsCode(type == 0 ? 3 : 2, mobile),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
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
         * 注册
         */
        public void register(final String mobile, String code, String password, String confirmPassword,
                             String invitationCode) {
            // Checks run in order: mobile, code, password present, password length, then
            // confirmation match. The first failure shows its prompt and returns with no request.
            if (!checkMobile(mobile)) {
                return;
            }
            if (code == null || code.trim().length() == 0) {
                getView().showToast("请输入验证码");
                return;
            }
            if (password == null || password.trim().length() == 0) {
                getView().showToast("请输入密码");
                return;
            }
            // Length is measured after trimming, so "  abcdefgh  " passes as 8 characters while
            // the untrimmed string is compared and sent. 7 or 21 trimmed characters are rejected.
            if (password.trim().length() < 8 || password.trim().length() > 20) {
                getView().showToast("请输入8-20位密码");
                return;
            }
            // Exact comparison with the untrimmed password; a null confirmation never matches.
            if (!password.equals(confirmPassword)) {
                getView().showToast("两次密码不一致");
                return;
            }
            Map map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("password", password);
            map.put("smsCode", code);
            // invitationCode is added only when non-empty, so null or "" leaves the key out of the
            // JSON.
            if (!TextUtils.isEmpty(invitationCode)) {
                map.put("invitationCode", invitationCode);
            }
            Gson gson = new Gson();
            String strJson = gson.toJson(map);

            Api.getApiManager().subscribe(
                    Api.getApiService().register(RequestBody.create(MediaType.parse("application/json"), strJson)),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            // No dialog was shown for this request, so errors go through
                            // showLoading(false) and a toast.
                            getView().showLoading(false);
                            ToastUtils.showShort(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            // Posts the number under the BUS_TAG_REGISTER_SUCCESS tag so
                            // subscribers elsewhere can react, then hands the view its content
                            // state.
                            RxBus.get().post("BUS_TAG_REGISTER_SUCCESS", mobile);
                            getView().showContent(false, null);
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
         * 重置登录密码
         */
        public void newforgot(final String mobile, String code, String password, String confirmPassword) {
            // Same validation and body as register, but it never sends an invitation code and
            // posts no bus event on success.
            if (!checkMobile(mobile)) {
                return;
            }
            if (code == null || code.trim().length() == 0) {
                getView().showToast("请输入验证码");
                return;
            }
            if (password == null || password.trim().length() == 0) {
                getView().showToast("请输入密码");
                return;
            }
            if (password.trim().length() < 8 || password.trim().length() > 20) {
                getView().showToast("请输入8-20位密码");
                return;
            }
            if (!password.equals(confirmPassword)) {
                getView().showToast("两次密码不一致");
                return;
            }
            Map map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("password", password);
            map.put("smsCode", code);
            Gson gson = new Gson();
            String strJson = gson.toJson(map);

            Api.getApiManager().subscribe(
                    Api.getApiService().newforgot(RequestBody.create(MediaType.parse("application/json"), strJson)),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            getView().showLoading(false);
                            ToastUtils.showShort(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            getView().showContent(false,null);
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
        public void startCountdown() {
            // Counts down 59 to 0 over 60 one-second ticks, starting at once, and re-enables the
            // button on completion or error.
            getView().changeCodeView(false);
            // observeOn comes before the lifecycle binding here, the reverse of LoginContract.
            // Either way, each value reaches setCountdownTime on the main thread.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(@NonNull Long aLong) {
                            return 59 - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getView().getLifecycleProvider().<Long>bindToLifecycle())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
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
