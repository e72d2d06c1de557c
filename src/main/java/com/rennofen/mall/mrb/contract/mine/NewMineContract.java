/*
 * Runs two independent requests for the mine page: the store's business state and the task
 * authorization tips. Each delivers its result to its own view method, and neither depends on the
 * other or needs a call order.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.TaskAuthTips;
import com.rennofen.mall.mrb.widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewMineContract {

    public interface View extends BaseView {

        void showStoreBusinessState(int state);

        void showTaskAuthTips(List<TaskAuthTips> taskAuthTips);
    }


    public static class Presenter extends BasePresenter<View> {

        //获取营业状态
        public void getStoreBusinessState() {
            // Runs in the background with no loading dialog; errors are ignored silently.
            Api.getApiManager().subscribe(Api.getApiService().getStoreBusinessState(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Integer>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void onNext(BaseModel<Integer> model) {
                    // A null state is skipped, so the view keeps its previous display.
                    if (model.getData() != null) {
                        getView().showStoreBusinessState(model.getData());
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

        public void getTaskAuthTips() {

            // Unlike the state request, this one blocks with the loading dialog until a response
            // arrives.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getTaskAuthTips(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<TaskAuthTips>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    // Failure is reported as a null list, so showTaskAuthTips must handle null as
                    // well as any data the server returns.
                    getView().showTaskAuthTips(null);
                }

                @Override
                public void onNext(BaseModel<List<TaskAuthTips>> model) {
                    LoadingDialog.dismissLoadDialog();
                    // The data is passed through unchecked and may itself be null.
                    getView().showTaskAuthTips(model.getData());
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


}
