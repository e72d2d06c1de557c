/*
 * Decides where the splash screen leads. Users who are not logged in go to the guide. Logged-in
 * users have their info refreshed from the server. An employee type other than 0 leads to the main
 * screen. A type of 0, or no employee at all, opens the settled-type chooser and closes the splash
 * Activity. When the request fails or returns no data, the locally cached user info taken before
 * the request makes the same decision.
 */
package com.rennofen.mall.mrb.contract;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class SplashContract {

    public static class Presenter extends BasePresenter<View> {


        public void toNextActivity() {
            if (!UserUtils.isLogin()) {
                getView().countdownToGuide();
            } else {
                getUserInfo();
            }
        }

        private void getUserInfo() {
            // Cached snapshot read before the request; it is the fallback in both callbacks.
            final UserInfoEntity userInfoEntity = UserUtils.getUserInfo();
            Api.getApiManager().subscribe(Api.getApiService().getUserInfoNew(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                    // On a request error, cached info decides the route. With no cache, the error
                    // message is shown and the user goes to the guide.
                    if (userInfoEntity != null) {
                        UserInfoEntity.EmployeeBean employee = userInfoEntity.getEmployee();
                        if (employee != null && employee.getEmployeeType() != 0) {
                            getView().countdownToMain();
                        } else {
                            ARouter.getInstance().build("/login/chooseSettledType").navigation();
                            // Finishing removes the splash Activity from the back stack after
                            // starting the chooser route.
                            getView().getContextActivity().finish();
                        }
                    } else {
                        ToastUtils.showShort(e.message);
                        getView().countdownToGuide();
                    }
                }

                @Override
                public void onNext(BaseModel<UserInfoEntity> model) {

                    UserInfoEntity info = model.getData();

                    if (info != null) {
                        // Fresh data replaces the cached info before routing.
                        UserUtils.saveUserInfo(info, false);

                        UserInfoEntity.EmployeeBean employee = info.getEmployee();
                        // Fresh info whose employee is null does not route here; it falls through
                        // to the cached check below.
                        if (employee != null) {
                            if (employee.getEmployeeType() != 0) {
                                getView().countdownToMain();
                            } else {
                                ARouter.getInstance().build("/login/chooseSettledType").navigation();
                                getView().getContextActivity().finish();
                            }
                            // Stops the cached fallback from running after fresh data has already
                            // routed.
                            return;
                        }
                    }

                    // Reached when the server returned no data or data without an employee.
                    if (userInfoEntity != null) {
                        UserInfoEntity.EmployeeBean employee = userInfoEntity.getEmployee();
                        if (employee != null && employee.getEmployeeType() != 0) {
                            getView().countdownToMain();
                        } else {
                            ARouter.getInstance().build("/login/chooseSettledType").navigation();
                            getView().getContextActivity().finish();
                        }
                    } else {
                        ToastUtils.showShort("获取信息数据为空");
                        getView().countdownToGuide();
                    }

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {
                }
            });
        }
    }


    /**
     * Every path through toNextActivity ends in exactly one of countdownToGuide, countdownToMain
     * or the chooser navigation.
     */
    public interface View extends BaseView {


        void countdownToGuide();

        void countdownToMain();
    }
}
