/*
 * Defines the screen contract for one coupon: the presenter loads the coupon by its code, and can
 * also send a delete request or a finish request keyed by the same code. Every request goes
 * through Api.getApiManager().subscribe with the view's lifecycle provider, and its ApiCallback
 * reports back to the View. The detail load reports through showContent or showError using the
 * caller's refresh flag. The two write requests open a loading dialog first, close it on either
 * outcome, and then report. Each method calls getView() before subscribing and again inside its
 * callbacks.
 */
package com.rennofen.mall.mrb.contract.coupon;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CouponDetailContract {
    /**
     * Besides the loading, content and error states it inherits for a PublishCouponReqEntitiy, the
     * view gets one extra signal when a delete or finish succeeds.
     */
    public interface View extends BaseLceView<PublishCouponReqEntitiy> {

        /**
         * Called only after the server answers a delete or finish with data equal to Boolean.TRUE,
         * right after the success toast.
         */
        void operationSuccess();

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * 获取详情
         * @param isRefresh
         * @param couponCode
         */
        public void getCouponDetail(boolean isRefresh, String couponCode) {
            // No loading dialog is shown for this request, and isRefresh is passed unchanged to
            // showContent or showError.
            Api.getApiManager().subscribe(Api.getApiService().getCompanyCouponDetail(couponCode),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<PublishCouponReqEntitiy>>() {

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(final BaseModel<PublishCouponReqEntitiy> baseModel) {
                    // getData() is handed over as it is, so the view receives null when the
                    // response carries no data.
                    getView().showContent(isRefresh, baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(isRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 删除优惠券
         */
        public void deleteCoupon(String couponCode) {
            // The coupon code is sent in a request body built from this one-key map.
            Map<String, Object> params = new HashMap<>();
            params.put("couponCode", couponCode);
            RequestBody requestBody = Api.getRequestBody(params);
            // The dialog opened here is dismissed as the first step in both onNext and onError.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteCoupon(requestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<Boolean> model) {
                    LoadingDialog.dismissLoadDialog();
                    // A null model only dismisses the dialog; no toast, error or success call
                    // follows.
                    if (model != null) {
                        // Boolean.TRUE.equals treats null data as a failure, so a missing flag
                        // falls through to the server message toast.
                        if (Boolean.TRUE.equals(model.getData())) {
                            getView().showToast("删除成功");
                            getView().operationSuccess();
                        } else {
                            getView().showToast(model.getMsg());
                        }
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    // This write request always passes false as the refresh flag to showError.
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 结束优惠券
         */
        public void finishCoupon(String couponCode, String endReason) {
            // Request and result handling match deleteCoupon, with endReason added as a second
            // body field.
            Map<String, Object> params = new HashMap<>();
            params.put("couponCode", couponCode);
            params.put("endReason", endReason);
            RequestBody requestBody = Api.getRequestBody(params);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().finishCoupon(requestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseModel<Boolean> model) {
                            LoadingDialog.dismissLoadDialog();
                            if (model != null) {
                                if (Boolean.TRUE.equals(model.getData())) {
                                    getView().showToast("结束成功");
                                    getView().operationSuccess();
                                } else {
                                    getView().showToast(model.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }
}
