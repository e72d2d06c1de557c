/*
 * Loads one member's details and can fetch a masked secret phone number for a member and start a
 * call to it. getDetail sends the id in a request body and passes the result to the view's content
 * state, or the error to its error state. getSecretPhone shows a loading dialog that both of its
 * callbacks dismiss before handling the result.
 */
package com.rennofen.mall.mrb.contract.main;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.entity.response.VipInfoEntity;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class VipDetailContract {

    public static class Presenter extends BasePresenter<View> {
        public void getDetail(int id) {
            // The id is the only parameter and goes into a map that Api.getRequestBody turns into
            // the request body.
            Map<String, Object> params = new ArrayMap<>();
            params.put("id", id);
            RequestBody requestBody = Api.getRequestBody(params);

            Api.getApiManager()
                    .subscribe(Api.getApiService().vipDetail(requestBody),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<VipInfoEntity>>() {
                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<VipInfoEntity> model) {
                                    // Both branches call showContent with true, so a response
                                    // without data still reaches the view, as null.
                                    if (model.getData() != null){
                                        getView().showContent(true, model.getData());
                                    } else {
                                        getView().showContent(true, null);
                                    }
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    getView().showError(true, e.code, e.message);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }

        public void getSecretPhone(String memberId) {
            // Shown before the request starts; onNext and onError each dismiss it before doing
            // anything else.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager()
                    .subscribe(Api.getApiService().getSecretPhone(memberId),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<SecretPhoneEntity>>() {

                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<SecretPhoneEntity> model) {

                                    LoadingDialog.dismissLoadDialog();
                                    SecretPhoneEntity data = model.getData();
                                    // The call starts only when the returned number is non-empty;
                                    // a missing or empty number shows a short toast instead.
                                    if (data != null && !TextUtils.isEmpty(data.getSecretNo()))
                                        PhoneUtil.dialPhone(data.getSecretNo(),
                                                getView().getContextActivity());
                                    else ToastUtils.showShort("获取隐私号码为空");
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    LoadingDialog.dismissLoadDialog();
                                    ToastUtils.showShort(e.message);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }
    }

    public interface View extends BaseLceView<VipInfoEntity> {
    }
}
