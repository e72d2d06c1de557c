/*
 * Backs a project-management screen. The presenter checks the signed-in user's employee type
 * before allowing edits, and fetches reward tips and per-state project counts. Both requests go
 * through the shared API manager with the view's lifecycle provider. A failed reward-tip request
 * is reported through the view's error state, while a failed count request is ignored.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.RewardWarmEntity;
import com.rennofen.mall.mrb.entity.response.ProjectStateCountEntity;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;

import io.reactivex.disposables.Disposable;

public class ProjectManagementContract {

    public interface View extends BaseLceView<RewardWarmEntity> {
        void showStateCount(ProjectStateCountEntity stateCountEntityEntity);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Returns true only for employee types 1 to 3. A missing user or employee record leaves
         * the type at 0, so the check fails. In that case the user sees a no-permission toast and
         * false is returned; for example, type 4 also fails.
         */
        public boolean isUpdate() {
            UserInfoEntity userInfo = UserUtils.getUserInfo();
            int employeeType = 0;
            if (userInfo != null && userInfo.getEmployee() != null) {
                employeeType = userInfo.getEmployee().getEmployeeType();
            }
            if (employeeType >= 1 && employeeType <= 3) {
                return true;
            }
            getView().showToast("您暂无该编辑权限");
            return false;
        }

        public void getRewardTips() {
            Api.getApiManager().subscribe(Api.getApiService().getRewardTip(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<RewardWarmEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Passes the server's error code and message to the view's error
                            // state, with true as its first flag.
                            getView().showError(true, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<RewardWarmEntity> baseModel) {
                            RewardWarmEntity data = baseModel.getData();
                            // Hands the payload to the view as-is, with false as the first
                            // argument; the data is not null-checked here.
                            getView().showContent(false, data);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        public void getStateCount() {
            Api.getApiManager().subscribe(Api.getApiService().projectStateCount(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<ProjectStateCountEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        // Empty on purpose: a failed count request never touches the view, so the
                        // counts already shown stay in place.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        }

                        @Override
                        public void onNext(BaseModel<ProjectStateCountEntity> baseModel) {
                            // Counts are pushed only when the response carries data; a null
                            // payload leaves the view unchanged.
                            if (baseModel.getData() != null) {
                                getView().showStateCount(baseModel.getData());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

}
