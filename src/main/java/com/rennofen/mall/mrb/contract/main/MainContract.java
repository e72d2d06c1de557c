/*
 * Declares the main screen contract: a plain view, and a presenter that inherits app-update
 * handling and refreshes the cached user's organization from the server. The result is written
 * only into the locally stored user info; no screen state changes.
 */
package com.rennofen.mall.mrb.contract.main;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.UpdateAppPresenter;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;

import io.reactivex.disposables.Disposable;

public class MainContract {

    public interface View extends BaseView {
    }

    public static class Presenter extends UpdateAppPresenter<View> {

        public void updateOrganization() {
            // Subscribed against the view's lifecycle provider, so a view must be attached when
            // this is called.
            Api.getApiManager().subscribe(Api.getApiService().getOrganization(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrganizationModelV2>>() {

                        @Override
                        public void onNext(BaseModel<OrganizationModelV2> model) {
                            // An empty response or no saved user leaves the cache untouched.
                            // Errors are ignored too, so a failed refresh keeps the old
                            // organization.
                            if (model.getData() != null) {
                                UserInfoEntity userInfo = UserUtils.getUserInfo();
                                if (userInfo != null) {
                                    userInfo.setOrganization(model.getData());
                                    UserUtils.saveUserInfo(userInfo, false);
                                }
                            }
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        }
                    });
        }
    }
}
