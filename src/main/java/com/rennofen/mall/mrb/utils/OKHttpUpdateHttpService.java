/*
 * Adapts the app's own API layer and OkGo to XUpdate's IUpdateHttpService so the update library
 * can check versions and download packages. Both check methods send a fixed JSON body to the
 * version endpoint, built from a constant map rather than from the url and params they receive.
 * Each returns the response's data object to XUpdate as a JSON string. Downloads go through OkGo's
 * FileCallback, and each of its events is forwarded to XUpdate's DownloadCallback.
 */
package com.rennofen.mall.mrb.utils;

import android.support.annotation.NonNull;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.VersionEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 版本更新的网络请求服务
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        // Gson serializes this map into the request body with the fields endpoint=1 and
        // platformType=0. The same values are used on every call.
        Map<String,Object> map = new HashMap<>();
        map.put("endpoint",1);
        map.put("platformType", 0);
        String body = new Gson().toJson(map);
        // Errors from the API layer are passed on to XUpdate unchanged through callBack.onError.
        Api.getApiManager().subscribe(Api.getApiService().getVersion(RequestBody.create(MediaType.parse("application/json"), body)), new ApiCallback<BaseModel<VersionEntity>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                callBack.onError(responeThrowable);
            }

            // No work is needed here because the result is delivered in onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseModel<VersionEntity> responseT) {
                VersionEntity versionEntity = responseT.getData();
                // XUpdate's callback takes a String, so the entity is serialized back to JSON. If
                // getData() is null, Gson writes the literal text "null".
                callBack.onSuccess(new Gson().toJson(versionEntity));
            }

            @Override
            public void start(Disposable disposable) {

            }
        });
    }

    /**
     * Has the same body as asyncGet, so XUpdate gets the same request whichever method it calls.
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        Map<String,Object> map = new HashMap<>();
        map.put("endpoint",1);
        map.put("platformType", 0);
        String body = new Gson().toJson(map);
        Api.getApiManager().subscribe(Api.getApiService().getVersion(RequestBody.create(MediaType.parse("application/json"), body)), new ApiCallback<BaseModel<VersionEntity>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                callBack.onError(responeThrowable);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseModel<VersionEntity> responseT) {
                VersionEntity versionEntity = responseT.getData();
                callBack.onSuccess(new Gson().toJson(versionEntity));
            }

            @Override
            public void start(Disposable disposable) {

            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        // FileCallback writes the response to path/fileName. The result is reported through the
        // overridden callbacks below.
        OkGo.<File>get(url).execute(new FileCallback(path, fileName) {

            @Override
            public void onSuccess(Response<File> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                // The superclass handler runs first, and the event is then forwarded with OkGo's
                // fraction and totalSize values passed through unchanged.
                super.downloadProgress(progress);
                callback.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // The exception stored on the failed response is forwarded to XUpdate as the error
                // cause.
                callback.onError(response.getException());
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                callback.onStart();
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
    }

}
