/*
 * Handles the company coupon detail screen: fetching one coupon's detail, and deleting or ending
 * that coupon. getCompanyCouponDetail passes couponCode straight to the service and hands the
 * response data to showContent. deleteCoupon and finishCoupon post a body built from a map and
 * show a loading dialog while the request runs. They treat response code "0" as success, which
 * triggers a toast and operationSuccess on the View.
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

public class CompanyCouponDetailContract {

    public interface View extends BaseLceView<PublishCouponReqEntitiy> {
        /**
         * Called only after deleteCoupon or finishCoupon gets back code "0".
         */
        void operationSuccess();
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * 删除优惠券
         */
        public void deleteCoupon(String couponCode) {
            Map<String, Object> map = new HashMap<>();
            map.put("couponCode", couponCode);
            RequestBody body = Api.getRequestBody(map);
            // The dialog opens before subscribing, and both onError and onNext dismiss it first,
            // so either a response or a failure closes it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteCoupon(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    // Errors from this action are reported with the flag set to false, whatever
                    // load state the screen was in.
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<Boolean> baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    // A null response only dismisses the dialog. The code is compared as the
                    // string "0"; any other code shows the server's message as a toast.
                    if (baseModel != null) {
                        if (baseModel.getCode().equals("0")) {
                            getView().showToast("删除成功");
                            getView().operationSuccess();
                        } else {
                            getView().showToast(baseModel.getMsg());
                        }
                    }
                }
            });

        }

        /**
         * 结束优惠券
         */
        public void finishCoupon(String couponCode, String endReason) {
            // Same flow as deleteCoupon, with endReason sent alongside couponCode and a different
            // success toast.
            Map<String, Object> map = new HashMap<>();
            map.put("couponCode", couponCode);
            map.put("endReason", endReason);
            RequestBody body = Api.getRequestBody(map);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().finishCoupon(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<Boolean> baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    if (baseModel != null) {
                        if (baseModel.getCode().equals("0")) {
                            getView().showToast("结束成功");
                            getView().operationSuccess();
                        } else {
                            getView().showToast(baseModel.getMsg());
                        }
                    }
                }
            });


        }


        public void getCompanyCouponDetail(boolean requestDataFromServer, String couponCode) {
            // couponCode goes to the service as a direct argument instead of a request body, and
            // no loading dialog is shown. The flag is forwarded to both showError and showContent.
            Api.getApiManager().subscribe(Api.getApiService().getCompanyCouponDetail(couponCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<PublishCouponReqEntitiy>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(requestDataFromServer, throwable.code, throwable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<PublishCouponReqEntitiy> summaryEntity) {
                    // The response's data is passed to the View as it is, with no code check.
                    getView().showContent(requestDataFromServer, summaryEntity.getData());
                }
            });
        }
    }
}
