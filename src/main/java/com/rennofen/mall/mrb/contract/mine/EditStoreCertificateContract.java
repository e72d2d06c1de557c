/*
 * Drives the store qualification-certificate screen: the Prensenter loads the certificate detail,
 * saves edits, cancels an edit and uploads images through the STS-token path inherited from
 * AliyunOssContract. Each request is subscribed through Api.getApiManager() with the view's
 * lifecycle provider, and results go back through the matching View callback. Server errors with a
 * non-blank message are shown as a short toast. An image upload shows a loading dialog before the
 * token request, and both upload result overrides dismiss it.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.v4.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.StoreCertDetailBean;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 描述：门店资质认证
 */

public class EditStoreCertificateContract {

    /**
     * Callbacks the presenter invokes; storeCertSave and storeCertCancelEdit carry no data and
     * only signal that the request succeeded.
     */
    public interface View extends BaseLceView {
        void storeCertDetail(StoreCertDetailBean data);

        void storeCertSave();

        void storeCertCancelEdit();

        // 图片上传完成，刷新
        void uploadOssSuccess(ArrayList<String> keys);

        // 图片上传失败
        void uploadOssFailed(String error);
    }

    /**
     * Extends AliyunOssContract to reuse its getStsToken upload path; the two overrides at the
     * bottom receive that path's results.
     */
    public static class Prensenter extends AliyunOssContract<EditStoreCertificateContract.View> {

        public void storeCertDetail() {
            Api.getApiManager().subscribe(Api.getApiService().storeCertDetail(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<StoreCertDetailBean>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<StoreCertDetailBean> entity) {
                            // If the response or its data is null, the view is not called and the
                            // screen keeps what it already shows.
                            if (entity != null) {
                                StoreCertDetailBean data = entity.getData();
                                if (data != null) {
                                    getView().storeCertDetail(data);
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable t) {
                            // A null or whitespace-only message is dropped silently, so only
                            // readable error text becomes a toast.
                            if (t.message != null && t.message.trim().length() > 0) {
                                ToastUtils.showShort(t.message);
                            }
                        }
                    });
        }

        public void storeCertSave(ArrayMap<String, Object> params) {
            // A null or empty map returns before any request is made, and the view gets no
            // callback.
            if (params == null || params.size() == 0) {
                return;
            }
            Api.getApiManager().subscribe(Api.getApiService().storeCertSave(params), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<String>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<String> entity) {
                            // The response body is not inspected, so any successful emission
                            // counts as saved.
                            getView().storeCertSave();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable t) {
                            if (t.message != null && t.message.trim().length() > 0) {
                                ToastUtils.showShort(t.message);
                            }
                        }
                    });
        }

        public void storeCertCancelEdit() {
            Api.getApiManager().subscribe(Api.getApiService().storeCertCancelEdit(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<String>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<String> entity) {
                            // As with saving, the body is ignored and any successful emission
                            // triggers the view callback.
                            getView().storeCertCancelEdit();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable t) {
                            if (t.message != null && t.message.trim().length() > 0) {
                                ToastUtils.showShort(t.message);
                            }
                        }
                    });
        }

        public void uploadOssInfo(ArrayList<String> datas, boolean isPublic) {
            // A null or empty list returns before the dialog is shown, so nothing is left open
            // that would need dismissing.
            if (datas == null || datas.size() <= 0) {
                return;
            }
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            getStsToken(datas, isPublic);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> ossUrls, ArrayList<String> localUrls2) {
            // The dialog is closed first so it goes away even when no URLs come back; with an
            // empty list the view gets no callback, and localUrls2 is not used.
            LoadingDialog.dismissLoadDialog();
            // 上传成功
            if (ossUrls != null && ossUrls.size() > 0) {
                getView().uploadOssSuccess(ossUrls);
            }
        }

        @Override
        public void showError(int errorCode, String msg) {
            // The dialog is closed here too, so either upload outcome ends the loading state
            // before the view is told about the error message.
            LoadingDialog.dismissLoadDialog();
            // 上传失败
            getView().uploadOssFailed(msg);
        }
    }
}
