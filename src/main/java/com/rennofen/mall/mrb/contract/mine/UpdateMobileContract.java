/*
 * Presenter for changing the phone number: it checks the number locally, asks the server for an
 * SMS code and verifies the code the user enters. The loading indicator is shown before each
 * request and hidden on error or completion. A successful send starts a 60-step countdown that
 * keeps resending disabled until it ends.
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

public class UpdateMobileContract {

    /**
     * Beyond loading, content and error states, the view receives each remaining countdown second
     * and whether resending is allowed.
     */
    public interface View extends BaseLceView {
        void setCountdownTime(long time);

        void changeCodeView(boolean canResend);
    }


    public static class Presenter extends BasePresenter<View> {

        /**
         * Returns true only when the number is non-empty and passes RegexUtils.isMobileSimple;
         * otherwise it toasts the matching message, and callers stop there.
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
         * The code itself is not checked locally; a success from the server is signalled to the
         * view through showContent(false, null).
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
         * The countdown starts only after the server confirms the send, so a failed request never
         * disables the resend control.
         */
        public void getSmsCode(String mobile){
            if (!checkMobile(mobile)) {
                return;
            }
            getView().showLoading(true);
            Api.getApiManager().subscribe(Api.getApiService().getSmsCode(mobile), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>(){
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
            // Resending is disabled before the first tick arrives.
            getView().changeCodeView( false);
            // interval emits 0 at once and then one value per second; take(60) keeps 0 to 59, and
            // the map turns them into 59 down to 0, so the third tick (n = 2) shows 57. The stream
            // is bound to the view's lifecycle and delivered on the main thread.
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
                            // Resending is enabled again whether the timer fails or runs out.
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
