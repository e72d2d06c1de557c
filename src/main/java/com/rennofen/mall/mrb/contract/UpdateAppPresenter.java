/*
 * Checks the server for a newer app version and drives XUpdate's prompt and download for
 * presenters whose view supplies an activity and a lifecycle. checkNeedUpdate waits one second,
 * then update() builds an XUpdate request whose checker and parser are defined inline. The nested
 * HTTP service answers XUpdate's version queries through the app's own API and its downloads
 * through OkGo. The parser stores whether an update exists and whether it is forced in two public
 * fields, and checkUpdateResume reads them later to raise a forced update again.
 */
package com.rennofen.mall.mrb.contract;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.VersionEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.utils.UpdateUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class UpdateAppPresenter<V extends BaseView> extends BasePresenter<V>{

    /**
     * XUpdate's network layer: version lookups go through the app API and come back to XUpdate as
     * JSON text, which is the same text the parser in update() reads.
     */
    public static class OKHttpUpdateHttpService implements IUpdateHttpService {

        @Override
        public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, final @NonNull Callback callBack) {


            // The request body is built from two fixed entries, giving
            // {"endpoint":1,"platformType":0}.
            Map jsonParams = new HashMap();
            jsonParams.put("endpoint", 1);
            jsonParams.put("platformType", 0);
            String json = new Gson().toJson(jsonParams);

            Api.getApiManager().subscribe(Api.getApiService().getVersion(
                    RequestBody.create(MediaType.parse("application/json"), json)
                        ), new ApiCallback<BaseModel<VersionEntity>>() {
                @Override
                public void start(Disposable disposable) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    callBack.onError(throwable);
                }

                @Override
                public void onNext(BaseModel<VersionEntity> model) {
                    VersionEntity data = model.getData();
                    // Only the data part is re-serialised, so the BaseModel wrapper is stripped.
                    // If getData() is null, Gson writes the text "null", and the parser turns that
                    // into a null entity.
                    callBack.onSuccess(new Gson().toJson(data));
                }
            });
        }

        /**
         * Sends the same version request as asyncGet, so XUpdate receives the same JSON whichever
         * method it chooses.
         */
        @Override
        public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, final @NonNull Callback callBack) {

            Map jsonParams = new HashMap();
            jsonParams.put("endpoint", 1);
            jsonParams.put("platformType", 0);
            String json = new Gson().toJson(jsonParams);

            Api.getApiManager().subscribe(Api.getApiService().getVersion(
                    RequestBody.create(MediaType.parse("application/json"), json)
                        ), new ApiCallback<BaseModel<VersionEntity>>() {
                @Override
                public void start(Disposable disposable) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    callBack.onError(throwable);
                }

                @Override
                public void onNext(BaseModel<VersionEntity> model) {
                    VersionEntity data = model.getData();
                    callBack.onSuccess(new Gson().toJson(data));
                }
            });
        }

        @Override
        public void download(@NonNull String url, @NonNull String targetDir, @NonNull String fileName, final @NonNull DownloadCallback callback) {
            // FileCallback saves the body as fileName inside targetDir. Each override forwards one
            // OkGo event to XUpdate's callback. The super calls are kept so OkGo's own handling
            // still runs.
            OkGo.<File>get(url).execute(new FileCallback(targetDir, fileName) {

                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    //开始下载
                    callback.onStart();
                }

                @Override
                public void onSuccess(Response<File> response) {
                    //下载完成
                    callback.onSuccess(response.body());
                }

                // OkGo's fraction (0 to 1) and total size are passed through unchanged.
                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    //下载进度的回调
                    callback.onProgress(progress.fraction, progress.totalSize);
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    //下载出错的提示
                    callback.onError(response.getException());
                }
            });
        }

        @Override
        public void cancelDownload(@NonNull String url) {

        }
    }

    /**
     * Written by the parser on every parsed response and read by checkUpdateResume. Because
     * isMustUpdate starts false, checkUpdateResume does nothing until a forced version has been
     * parsed.
     */
    public boolean isHasUpdate = true;
    public boolean isMustUpdate = false;

    /**
     * isAuto decides how "no new version" is reported. When true, it goes to XUpdate's error
     * handler; when false, a short toast of that error is shown instead.
     */
    private void update(final boolean isAuto) {

        Map jsonParams = new HashMap();
        jsonParams.put("endpoint", 1);
        jsonParams.put("platformType", 0);
        String json = new Gson().toJson(jsonParams);

        // The builder is final because the parser below reaches back into it to switch background
        // download off for forced versions.
        final UpdateManager.Builder builder = XUpdate.newBuild(getView().getContextActivity()).
                updateUrl(Api.getApiService().getVersion(
                        RequestBody.create(MediaType.parse("application/json"), json)).toString());

        builder.updateChecker(new DefaultUpdateChecker() {
            @Override
            public void processCheckResult(@NonNull String json, @NonNull IUpdateProxy updateProxy) {
                // Checks run in this order: a null entity gives 2006 with the raw json; an update
                // whose version the user chose to ignore gives 2007; an empty APK cache dir gives
                // 2008; otherwise findNewVersion shows the prompt.
                try {
                    UpdateEntity updateEntity = updateProxy.parseJson(json);
                    if (updateEntity == null) {
                        //返回json为空
                        _XUpdate.onUpdateError(2006, "json:" + json);
                    } else {
                        if (updateEntity.isHasUpdate()) {
                            if (UpdateUtils.isIgnoreVersion(updateProxy.getContext(), updateEntity.getVersionName())) {
                                //忽略版本
                                _XUpdate.onUpdateError(2007);
                            } else {
                                if (TextUtils.isEmpty(updateEntity.getApkCacheDir())) {
                                    //apk本地缓存路径不能为空
                                    _XUpdate.onUpdateError(2008);
                                } else {
                                    updateProxy.findNewVersion(updateEntity, updateProxy);
                                }
                            }
                        } else {
                            if (isAuto) {
                                //无新版本
                                _XUpdate.onUpdateError(2004);
                            } else {
                                ToastUtils.showShort(new UpdateError(2004).toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing, including the installed-package lookup
                    // in the parser, is reported as 2006 with its message.
                    e.printStackTrace();
                    _XUpdate.onUpdateError(2006, e.getMessage());
                }
            }
        });

        builder.updateParser(new IUpdateParser() {
            @Override
            public UpdateEntity parseJson(String json) throws Exception {
                // The dialog is dismissed before any parsing, so it closes even when Gson or the
                // package lookup throws.
                LoadingDialog.dismissLoadDialog();
                VersionEntity bean = new Gson().fromJson(json, VersionEntity.class);
                if (bean != null) {
                    // Both flags are reset on each parse, so an earlier check's result cannot
                    // carry into this one.
                    isHasUpdate = true;
                    isMustUpdate = false;
                    // Compares the server versionNum with the installed versionCode. Server 12
                    // against installed 12 means no update; 13 against 12 keeps isHasUpdate true.
                    if (bean.getVersionNum() <= Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionCode){
                        isHasUpdate = false;
                    }
                    if (bean.getForceUpdate() == 1) {//1必须强制更新
                        isMustUpdate = true;
                        // Background download was switched on when update() was called below; a
                        // forced version turns it off again once the result is parsed.
                        builder.supportBackgroundUpdate(false);
                    }
                    if (!StringUtils.isEmpty(bean.getUpdateContent())){
                        // Turns each literal backslash followed by n in the server text into a
                        // real line break, so "a\nb" sent as text shows as two lines.
                        bean.setUpdateContent(bean.getUpdateContent().replace("\\n","\n"));
                    }
                    // Version code, name, notes and download link come straight from the server
                    // record; size is always set to 0.
                    return new UpdateEntity()
                            .setHasUpdate(isHasUpdate)
                            .setForce(isMustUpdate)
                            .setVersionCode(bean.getVersionNum())
                            .setVersionName(bean.getVersionName())
                            .setUpdateContent(bean.getUpdateContent())
                            .setDownloadUrl(bean.getDownloadLink())
                            .setSize(0);
                }
                // A null bean, for example from the JSON text "null", returns null, which the
                // checker reports as 2006.
                return null;
            }
        });
        builder
                .supportBackgroundUpdate(true)
                .update();
    }

    public void checkNeedUpdate(final boolean isAuto) {
        // Waits one second before checking. bindToLifecycle ties the timer to the view's
        // lifecycle, so the check is disposed if the view ends first.
        Observable.timer(1 * 1000, TimeUnit.MILLISECONDS)
                .compose(getView().getLifecycleProvider().<Long>bindToLifecycle()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                UpdateAppPresenter.this.update(isAuto);
            }
        });
    }

    /**
     * Re-runs the check only when the last parsed result had an update and that update is forced.
     * It passes isAuto true, so a "no new version" answer raises no toast.
     */
    public void checkUpdateResume(){
        if (isHasUpdate){
            if (isMustUpdate) {
                checkNeedUpdate(true);
            }
        }
    }
}
