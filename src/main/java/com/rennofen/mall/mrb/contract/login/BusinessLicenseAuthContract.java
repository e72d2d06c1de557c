/*
 * Runs the business licence screen of the authentication flow. uploadImg compresses the picked
 * photos off the main thread and hands their paths to the inherited getStsToken. The
 * uploadOssSuccess override then shows the first remote path and sends it to
 * businessLicenseRecognize, whose result fills the View through recognizedInfo. submitInfo posts
 * the final form, and querySubmitedInfo loads data submitted earlier. One loading dialog is opened
 * in uploadImg and closed only on a compression error, in showError, or when recognition answers,
 * so it spans compression, upload and recognition.
 */
package com.rennofen.mall.mrb.contract.login;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.response.BusinessLicenseInfoEntity;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class BusinessLicenseAuthContract {

    public interface View extends BaseView {

        /**
         * 展示申请信息
         *
         * @param entity
         */
        void showQueryInfo(BusinessLicenseInfoEntity entity);

        /**
         * 展示申请信息错误
         *
         * @param msg
         */
        void showQueryError(String msg);

        /**
         * 更新上传图片状态
         *
         * @param uri
         */
        void changeUploadImgStatus(String uri);


        /**
         * 识别信息
         *
         * @param entity
         */
        void recognizedInfo(BusinessLicenseInfoEntity entity);

        /**
         * 认证成功
         */
        void recognizeSuccess(TaskEntity entity);
    }

    /**
     * Extends the OSS upload base class and overrides its error and success hooks for this screen.
     */
    public static class Presenter extends AliyunOssContract<View> {
        public Presenter() {
        }

        @Override
        public void showError(int requestCode, String message) {
            // Closes the dialog opened in uploadImg, shows the message and passes null to
            // changeUploadImgStatus so the View can reset the image slot.
            LoadingDialog.dismissLoadDialog();
            getView().showToast(message);
            getView().changeUploadImgStatus(null);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> remotePathList, ArrayList<String> pathList) {
            // Only the first remote path is used, so remotePathList must hold at least one entry.
            // The dialog stays open here because recognition is still running.
            getView().changeUploadImgStatus(remotePathList.get(0));
            businessLicenseRecognize(remotePathList.get(0));

            // Deletes local files whose path contains "luban", the compressed copies produced in
            // uploadImg, and leaves other paths alone.
            for (String path : pathList) {
                if (path.contains("luban")) {
                    new File(path).delete();
                }
            }
        }

        /**
         * 营业执照识别
         *
         * @param url
         */
        private void businessLicenseRecognize(String url) {
            LogUtils.e("************进行营业执照识别 url=" + url);
            // The recognition request body carries a single imageUrl entry built from the uploaded
            // path.
            Map<String, Object> params = new ArrayMap<>();
            params.put("imageUrl", url);
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().businessLicenseRecognize(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BusinessLicenseInfoEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Closes the dialog, shows the error and passes null to recognizedInfo
                            // so the View can clear recognized fields.
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(throwable.message);
                            getView().recognizedInfo(null);
                        }

                        @Override
                        public void onNext(BaseModel<BusinessLicenseInfoEntity> taskEntityBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            // A missing response or missing data both give recognizedInfo null
                            // plus a "数据为空" toast, so the View gets the same signal for empty and
                            // failed recognition.
                            if (taskEntityBaseModel != null && taskEntityBaseModel.getData() != null) {
                                getView().recognizedInfo(taskEntityBaseModel.getData());
                            } else {
                                getView().recognizedInfo(null);
                                getView().showToast("数据为空");
                            }
                        }

                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

        /**
         * 提交认证信息
         *
         * @param params
         */
        public void submitInfo(Map<String, Object> params) {
            // Opens its own dialog, closed in either callback; params are sent as built by the
            // caller.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().businessLicenseAuth(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<TaskEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<TaskEntity> taskEntityBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            // Data is forwarded without a null check, so recognizeSuccess may
                            // receive null.
                            getView().recognizeSuccess(taskEntityBaseModel.getData());
                        }

                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

        @SuppressLint("CheckResult")
        public void uploadImg(ArrayList<String> photos) {
            // A null or empty selection returns at once, before any dialog is shown.
            if (photos == null || photos.size() <= 0) {
                return;
            }
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // Compression and path mapping both run on the io scheduler; results switch to the
            // main thread only before subscribe, so View calls happen on the UI thread.
            Flowable.just(photos).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<ArrayList<String>, List<File>>() {
                @Override
                public List<File> apply(ArrayList<String> list) throws Exception {
                    // Luban compresses the images synchronously inside this map step; 3 * 1024 is
                    // the size threshold below which it leaves an image as it is.
                    return Luban.with(getView().getContextActivity()).load(list).ignoreBy(3 * 1024).get();
                }
            }).map(new Function<List<File>, List<String>>() {
                @Override
                public ArrayList<String> apply(List<File> files) {
                    // Turns the compressed files into absolute path strings, keeping their order,
                    // for the upload step.
                    ArrayList<String> result = new ArrayList<>();
                    for (File file : files) {
                        result.add(file.getAbsolutePath());
                        LogUtils.e("*******文件路径：" + file.getPath());
                        LogUtils.e("*******文件绝对路径：" + file.getAbsolutePath());
                    }
                    return result;
                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(getView().getLifecycleProvider().bindToLifecycle())
                    .subscribe(new Consumer<ArrayList<String>>() {
                        @Override
                        public void accept(ArrayList<String> strings) {
                            // The false flag is passed unchanged to the inherited getStsToken
                            // along with the compressed paths.
                            getStsToken(strings, false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A compression failure closes the dialog and resets the image slot
                            // with null, just as an upload failure does in showError.
                            LogUtils.e(throwable);
                            LoadingDialog.dismissLoadDialog();
                            getView().changeUploadImgStatus(null);
                        }
                    });
        }

        /**
         * 查询信息
         */
        public void querySubmitedInfo() {
            String objCode = UserUtils.getUserSelectedObjCode();
            // Asks for earlier submitted licence data by the fixed 3 and the user's selected
            // object code.
            Api.getApiManager().subscribe(Api.getApiService().queryBusinessLicenseAuthInfo(3, objCode),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BusinessLicenseInfoEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showQueryError(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BusinessLicenseInfoEntity> taskEntityBaseModel) {
                            // A response without data goes to showQueryError with its own message
                            // instead of showQueryInfo.
                            if (taskEntityBaseModel.getData() != null) {
                                getView().showQueryInfo(taskEntityBaseModel.getData());
                            } else {
                                getView().showQueryError("数据为null");
                            }
                        }

                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

    }
}
