/*
 * Runs the manual legal-person verification form: it uploads ID-card photos, reads fields from
 * them by server-side recognition, submits the form and routes to the audit-state page. An upload
 * goes through several steps. uploadImg stores the photo side in mUploadImgType and compresses the
 * images with Luban on an IO thread. It then passes them to the inherited getStsToken. The
 * overridden uploadOssSuccess receives the OSS URLs, deletes the compressed local copies and, for
 * the front or back side, calls IDCardRecognize, which reads mUploadImgType again to choose the
 * request field. Submitting calls submitIdCardAuth and then checkAuditResult, which closes this
 * screen in every outcome. The SMS code and countdown logic repeats that of
 * LegalPersonAuthContract.
 */
package com.rennofen.mall.mrb.contract.login;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.response.AuditResultEntity;
import com.rennofen.mall.mrb.entity.response.IDCardInfoEntity;
import com.rennofen.mall.mrb.entity.response.SysCodeEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class LegalPersonAuthManualContract {

    public interface View extends BaseView {

        void idCardInfoResult(IDCardInfoEntity model, String url);

        void changeUploadImgStatus(String imgUrl);

        void setCountdownTime(long time);

        void changeCodeView(boolean canRepeat);
    }

    /**
     * The base class supplies getStsToken and declares the showError and uploadOssSuccess hooks
     * overridden below.
     */
    public static class Presenter extends AliyunOssContract<View> {

        /**
         * Written by each uploadImg call and read later, including inside IDCardRecognize's
         * response handler, so starting a new upload before the previous one finishes changes
         * which side is recognized.
         */
        private int mUploadImgType; //0 正面  1反面


        /**
         * A null or empty list does nothing: no dialog, no upload, and no status change on the
         * view. mUploadImgType is still updated first.
         */
        public void uploadImg(ArrayList<String> paths, int type) {
            this.mUploadImgType = type;
            if (paths != null && paths.size() > 0) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
                // Compression blocks on file I/O, so both the map steps run on the IO scheduler,
                // and only the final hand-off returns to the main thread.
                Flowable.just(paths).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .map(new Function<ArrayList<String>, List<File>>() {
                            @Override
                            public List<File> apply(ArrayList<String> paths) throws Exception {
                                // Luban's get() compresses synchronously and returns the
                                // compressed files. Their paths are what uploadOssSuccess later
                                // deletes by the "luban" substring.
                                return Luban.with(getView().getContextActivity()).load(paths).get();
                            }
                        })
                        .map(new Function<List<File>, ArrayList<String>>() {
                            @Override
                            public ArrayList<String> apply(List<File> files) {
                                ArrayList<String> fileList = new ArrayList<>();
                                for (File file : files) {
                                    fileList.add(file.getAbsolutePath());
                                    LogUtils.e("*******文件路径：" + file.getPath());
                                    LogUtils.e("*******文件绝对路径：" + file.getAbsolutePath());
                                }
                                return fileList;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getView().getLifecycleProvider().bindToLifecycle())
                        .subscribe(new Consumer<ArrayList<String>>() {
                            @Override
                            public void accept(ArrayList<String> fileList) {
                                // The loading dialog stays open; it is closed in showError, in
                                // uploadOssSuccess for types other than 0 or 1, or in
                                // IDCardRecognize's handlers.
                                getStsToken(fileList, false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LoadingDialog.dismissLoadDialog();
                                ToastUtils.showShort(throwable.getMessage());
                                // A null URL tells the view the upload failed, the same signal
                                // showError sends.
                                getView().changeUploadImgStatus(null);
                            }
                        });
            }
        }

        @Override
        public void showError(int errorCode, String msg) {
            // The failure path of the OSS upload closes the dialog opened by uploadImg and clears
            // the view's image status.
            LoadingDialog.dismissLoadDialog();
            ToastUtils.showShort(msg);
            getView().changeUploadImgStatus(null);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> realPaths, ArrayList<String> localPaths) {
            // Only the first uploaded URL is used; one ID-card side is handled per call, and extra
            // paths are uploaded but ignored here.
            getView().changeUploadImgStatus(realPaths.get(0));
            // Types 0 and 1 continue to recognition, which keeps the dialog open. Any other type
            // ends the upload here.
            if (mUploadImgType == 0 || mUploadImgType == 1) {
                IDCardRecognize(realPaths.get(0));
            } else {
                LoadingDialog.dismissLoadDialog();
            }
            //删除压缩的照片
            for (String path : localPaths) {
                // Only files whose path contains "luban" are deleted, so the user's source photos
                // are kept and only the compressed copies are removed.
                if (path.contains("luban")) {
                    new File(path).delete();
                }
            }
        }

        /**
         * 身份证识别
         */
        private void IDCardRecognize(String idImgUrl) {
            LogUtils.e("************进行身份证识别 url=" + idImgUrl);

            Map<String, Object> params = new ArrayMap<>();
            // Type 0 sends the URL as frontUrl; any other value sends it as backUrl.
            if (mUploadImgType == 0) {
                params.put("frontUrl", idImgUrl);
            } else {
                params.put("backUrl", idImgUrl);
            }
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().idCardRecognize(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<IDCardInfoEntity>>() {
                        @Override
                        public void onNext(BaseModel<IDCardInfoEntity> model) {
                            LoadingDialog.dismissLoadDialog();
                            if (model != null && model.getData() != null) {
                                IDCardInfoEntity data = model.getData();
                                // The side that was sent must come back with a result. For
                                // example, a front upload (type 0) with a null frontResult shows
                                // an unrecognized toast instead of filling the form.
                                if ((mUploadImgType == 0 && data.getFrontResult() == null) ||
                                        (mUploadImgType == 1 && data.getBackResult() == null)) {
                                    ToastUtils.showShort("无法识别");
                                } else {
                                    getView().idCardInfoResult(data, idImgUrl);
                                }
                            } else {
                                ToastUtils.showShort("数据为空");
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * The dialog opened here is not closed on success; it stays open through checkAuditResult,
         * whose handlers dismiss it.
         */
        public void submitIDAuth(Map<String, Object> params, int authType, int jumpType, String taskCode, String storeCode) {
            RequestBody body = Api.getRequestBody(params);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            ApiCallback<BaseModel<SysCodeEntity>> callBack = new ApiCallback<BaseModel<SysCodeEntity>>() {
                @Override
                public void onNext(BaseModel<SysCodeEntity> entityBaseModel) {
                    // The submit response body is ignored; success only triggers the audit-state
                    // lookup.
                    checkAuditResult(authType, jumpType, taskCode, storeCode);

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }
            };
            Api.getApiManager().subscribe(Api.getApiService().submitIdCardAuth(body), getView().getLifecycleProvider(), callBack);
        }


        private void checkAuditResult(int type, int jumpType, String taskCode, String storeCode) {
            // Falls back to the selected object code when storeCode is empty, and forwards the
            // original storeCode to the next page.
            String objCode = TextUtils.isEmpty(storeCode) ? UserUtils.getUserSelectedObjCode() : storeCode;
            ApiCallback<BaseModel<AuditResultEntity>> callBack = new ApiCallback<BaseModel<AuditResultEntity>>() {
                @Override
                public void onNext(BaseModel<AuditResultEntity> model) {
                    LoadingDialog.dismissLoadDialog();
                    AuditResultEntity data = model.getData();
                    if (data != null) {
                        ARouter.getInstance()
                                .build("/login/auditState")
                                .withSerializable("data", data)
                                .withString("taskCode", taskCode)
                                .withString("storeCode", storeCode)
                                .withInt("jumpType", jumpType)
                                .navigation();
                    } else {
                        ToastUtils.showShort("认证数据提交成功，但查询认证状态数据为null");
                    }
                    // The manual form closes after any response, whether or not state data came
                    // back; the error handler below closes it too.
                    getView().getContextActivity().finish();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                    getView().getContextActivity().finish();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }
            };
            Api.getApiManager().subscribe(Api.getApiService().auditResult(objCode, type), getView().getLifecycleProvider(), callBack);
        }

        /**
         * The same flow as LegalPersonAuthContract.getSmsCode: a loading dialog, a countdown on
         * success, and a toast with the server message on error.
         */
        public void getSmsCode(int type, String phone) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            ApiCallback<BaseModel<Object>> callBack = new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    startCountdown();
                    ToastUtils.showShort(StringUtils.getString(com.rennofen.mall.mrb.R.string.verification_code_success));
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }
            };

            // type is shifted by 3 before sending; for example, 2 becomes 5, so callers pass the
            // unshifted value.
            type += 3;

            Api.getApiManager().subscribe(Api.getApiService().getSmsCode(type, phone), getView().getLifecycleProvider(), callBack);
        }

        private void startCountdown() {
            getView().changeCodeView(false);
            // Emits 59, 58, … 0, one per second, starting immediately. The resend control is
            // disabled before the first tick and re-enabled on completion or error.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)//计时次数
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            return 59 - aLong;
                        }
                    })
                    .compose(getView().getLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long value) {
                            getView().setCountdownTime(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().changeCodeView(true);
                        }

                        @Override
                        public void onComplete() {
                            getView().changeCodeView(true);
                        }
                    });
        }
    }
}
