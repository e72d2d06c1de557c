/*
 * Presenter and view contract for a screen that shows one published call-up and lets the user
 * cancel it. Each request goes through Api.getApiManager().subscribe with the view's lifecycle
 * provider, and the callbacks hand results back to the bound View. callUpDetail feeds showContent
 * or showError. cancelCallUp opens a loading dialog first; on success it toasts, posts a bus event
 * and closes the activity, so listeners on that tag can react to the cancellation.
 */
package com.rennofen.mall.mrb.contract.main;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

/**
 * 发布成功
 *
 */
public class CallUpPubSuccessContract {

    /**
     * Only the inherited load, content and error contract is needed; the content type is the
     * call-up detail entity.
     */
    public interface View extends BaseLceView<CallUpInfoEntity> {

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * 请求详情
         *
         * @param pullToRefresh
         * @param callUpId      通告id
         */
        public void callUpDetail(boolean pullToRefresh, String callUpId) {
            //请求
            Api.getApiManager().subscribe(Api.getApiService().callUpDetail(callUpId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<CallUpInfoEntity>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // The pullToRefresh flag is passed to the view unchanged, together with the
                    // error code and message from the handled throwable.
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<CallUpInfoEntity> model) {
                    //返回数据
                    if (model.getData() != null) {
                        // A response whose data is null makes no view call at all, so the view
                        // keeps whatever it already shows.
                        getView().showContent(pullToRefresh, model.getData());
                    }
                }
            });
        }

        /**
         * 取消通告
         *
         * @param callUpId
         */
        public void cancelCallUp(String callUpId) {
            // The dialog is opened before subscribing, and both onError and onNext dismiss it; the
            // empty onCompleted does not, so each outcome path must keep its own dismiss call.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelCallUp(callUpId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("取消成功");
                    // The tag string is what subscribers elsewhere must register with exactly; the
                    // payload is an empty string.
                    RxBus.get().post("BUS_TAG_CANCEL_CALL_UP_SUCCESS", "");
                    // The screen closes with the backward enter and exit animations, and only
                    // after a successful cancel; on error it stays open with a toast.
                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                }
            });
        }
    }
}
