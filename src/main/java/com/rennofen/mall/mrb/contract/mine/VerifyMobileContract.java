/*
 * Presenter for verifying the current phone number: it validates the number's format, requests a
 * code from the verify-mobile SMS endpoint and then checks the code with the server. Every request
 * shows the loading indicator first and hides it on error or completion. After a successful send,
 * a one-minute countdown drives the view's timer and locks the resend control until it finishes.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class VerifyMobileContract {

    /**
     * Adds two callbacks to the LCE view: the seconds left on the countdown and whether a new code
     * may be requested.
     */
    public interface View extends BaseLceView {
        void setCountdownTime(long time);

        void changeCodeView(boolean canResend);
    }


    public static class Presenter extends BasePresenter<View> {

        /**
         * Gatekeeper for both requests: an empty number or one failing RegexUtils.isMobileSimple
         * produces a toast and false, so no request is made.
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
         * Only the phone is validated here; a successful server check is reported as content with
         * a null payload.
         */
        public void checkSmsCode(final String phone, String code){
            if (!checkMobile(phone)) {
                return;
            }
            getView().showLoading(true);
            Api.getApiManager().subscribe(Api.getApiService().checkSmsCode(phone, code), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>(){
                @Override
                public void onNext(BaseModel<String> baseModel) {
                    getView().showContent(false, null);

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showLoading(false);
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onCompleted() {
                    getView().showLoading(false);
                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        /**
         * Uses getSmsCodeVerifyMobile, and only a successful response starts the countdown and the
         * success toast.
         */
        public void getSmsCode(String mobile){
            if (!checkMobile(mobile)) {
                return;
            }
            getView().showLoading(true);
            Api.getApiManager().subscribe(Api.getApiService().getSmsCodeVerifyMobile(mobile), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>(){
                @Override
                public void onNext(BaseModel<String> baseModel) {
                    startCountdown();
                    getView().showToast(StringUtils.getString(R.string.verification_code_success));
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showLoading(false);
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onCompleted() {
                    getView().showLoading(false);
                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }


        /**
         * 开始倒计时
         */
        public void startCountdown() {
            // The resend control is locked before the timer begins.
            getView().changeCodeView( false);
            // interval fires immediately with 0 and then every second; take(60) stops after 59,
            // and 59 - n counts the display down from 59 to 0, so n = 10 shows 49. The lifecycle
            // binding ties the timer to the view, and observeOn delivers ticks on the main thread.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            return 59 - aLong;
                        }
                    })
                    .compose(getView().getLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            getView().setCountdownTime(aLong);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both failure and normal completion unlock the resend control.
                            getView().changeCodeView( true);
                        }

                        @Override
                        public void onComplete() {
                            getView().changeCodeView( true);
                        }
                    });
        }
    }
}
