/*
 * Requests the app's version information and passes it to the screen. getVersion turns a fixed map
 * into JSON with Gson and posts it as the request body through the API service. It subscribes with
 * the view's lifecycle provider and a callback. On success the response's VersionEntity goes to
 * the view's showContent; on failure the error message is only shown as a toast.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.UpdateAppPresenter;
import com.rennofen.mall.mrb.entity.VersionEntity;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AboutContract {
    public interface View extends BaseLceView<VersionEntity> {
    }

    public static class Presenter extends UpdateAppPresenter<View> {
        public void getVersion() {
            // Both request fields are constants, endpoint 1 and platformType 0, so every call
            // sends the same JSON object with these two keys.
            Map map = new HashMap();
            map.put("endpoint",1);
            map.put("platformType",0);
            Gson gson = new Gson();
            String json =gson.toJson(map);
            Api.getApiManager().subscribe(Api.getApiService().getVersion(
                    RequestBody.create(MediaType.parse("application/json"), json)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<VersionEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // On failure only a toast is shown; showError is not called here.
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<VersionEntity> model) {
                            getView().showContent(true, model.getData());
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
