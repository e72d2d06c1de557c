/*
 * Runs the legal-person verification screen: it requests an SMS code and drives a 60-second resend
 * countdown, submits identity data, runs a face-verification chain, and looks up earlier
 * submissions and audit state. The face path is a relay. submitInfo sends the form and receives a
 * sysCode. getFaceRecognitionToken exchanges the ID number and name for a token.
 * startFaceRecognition opens the RPVerify SDK with that token, and faceRecognitionAuthResult
 * reports pass or fail together with sysCode, authType, objType and objCode. Those values travel
 * only through method arguments and closures; the presenter keeps no fields. submitInfoNoRp is the
 * alternative that skips the face step, and every request is bound to the view's lifecycle
 * provider.
 */
package com.rennofen.mall.mrb.contract.login;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.AuditResultEntity;
import com.rennofen.mall.mrb.entity.response.FaceRecognitionTokenBean;
import com.rennofen.mall.mrb.entity.response.SysCodeEntity;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class LegalPersonAuthContract {

    /**
     * Callbacks the presenter invokes with request results; each is called from an ApiCallback
     * handler or from the countdown observer, which is moved to the main thread.
     */
    public interface View extends BaseView {

        void showQueryInfo(AuditResultEntity data);

        void recognizeSuccess(TaskEntity entity);

        void setCountdownTime(long time);

        /**
         * Receives false when a countdown starts and true when it completes or errors, so the
         * resend control is locked for the whole countdown.
         */
        void changeCodeView(boolean canRepeat);

        void showQueryError(String msg);

        /**
         * Called only from submitInfo's error handler, when the server message contains the fixed
         * name-mismatch phrase checked there.
         */
        void showInconsistentDialog();
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Opens the loading dialog and requests a code for the phone; on success it closes the
         * dialog, starts the countdown and shows a success toast, and on error it closes the
         * dialog and toasts the server message.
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

            // The caller's type is shifted by 3 before it is sent, so a caller passing 1 requests
            // type 4; callers must pass the unshifted value.
            type += 3;

            Api.getApiManager().subscribe(Api.getApiService().getSmsCode(type, phone), getView().getLifecycleProvider(), callBack);
        }

        private void startCountdown() {
            getView().changeCodeView(false);
            // interval(0, 1s) fires at once and then every second, and take(60) stops after 60
            // ticks. The ticks 0..59 map to 59..0, so the view sees 59 immediately and 0 about 59
            // seconds later.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)//计时次数
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            return 59 - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getView().getLifecycleProvider().bindToLifecycle())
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
                            // Both termination paths unlock the resend control, so a failed timer
                            // does not leave it disabled.
                            getView().changeCodeView(true);
                        }

                        @Override
                        public void onComplete() {
                            getView().changeCodeView(true);
                        }
                    });
        }

        /**
         * Only params goes to submitIdCardAuth. idNum and name feed the token request, and
         * authType, objType and objCode are captured for the final result report.
         */
        public void submitInfo(int authType, Map<String, Object> params, String idNum, String name, int objType, String objCode) {
            RequestBody body = Api.getRequestBody(params);

            LoadingDialog.showLoadDialog(getView().getContextActivity());
            ApiCallback<BaseModel<SysCodeEntity>> callBack = new ApiCallback<BaseModel<SysCodeEntity>>() {
                @Override
                public void onNext(BaseModel<SysCodeEntity> entityBaseModel) {
                    SysCodeEntity data = entityBaseModel.getData();
                    // On success the loading dialog is deliberately left open;
                    // getFaceRecognitionToken's handlers close it. A null data object or an empty
                    // sysCode ends the chain here with a toast.
                    if (data != null && !TextUtils.isEmpty(data.getSysCode())) {
                        String sysCode = data.getSysCode();
                        getFaceRecognitionToken(authType, idNum, name, sysCode, objType, objCode);
                    } else {
                        LoadingDialog.dismissLoadDialog();
                        getView().showToast("syscode为空");
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    String message = throwable.message;
                    // The mismatch case is found by substring match on the error text, so a change
                    // in the server wording sends it to the plain toast branch instead.
                    if (message != null && message.contains("真实姓名与营业执照上的法人姓名不一致")) {
                        getView().showInconsistentDialog();
                    } else {
                        getView().showToast(throwable.message);
                    }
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

        //获取实人认证token
        private void getFaceRecognitionToken(int authType, String idCardNumber, String name, String sysCode, int objType, String objCode) {
            // Only the ID number and name are sent. sysCode and the object fields are not part of
            // this request; they are held for startFaceRecognition.
            Map<String, Object> params = new ArrayMap<>();
            params.put("idCardNumber", idCardNumber);
            params.put("name", name);
            RequestBody body = Api.getRequestBody(params);

            ApiCallback<BaseModel<FaceRecognitionTokenBean>> callBack = new ApiCallback<BaseModel<FaceRecognitionTokenBean>>() {
                @Override
                public void onNext(BaseModel<FaceRecognitionTokenBean> bean) {
                    // The dialog is closed before the SDK launches, so it is gone whether or not
                    // the token is usable.
                    LoadingDialog.dismissLoadDialog();
                    FaceRecognitionTokenBean data = bean.getData();
                    // A null data object or an empty token stops the chain with a toast; no face
                    // check runs and no result is reported.
                    if (data != null && !TextUtils.isEmpty(data.getToken())) {
                        startFaceRecognition(authType, data.getBizId(), data.getToken(), sysCode, objType, objCode);
                    } else {
                        getView().showToast("获取实人认证token为空");
                    }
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
            Api.getApiManager().subscribe(Api.getApiService().getFaceRecognitionToken(body), getView().getLifecycleProvider(), callBack);
        }

        /***
         *  启动实人认证
         */
        private void startFaceRecognition(int authType, String bizId, String token, String sysCode, int objType, String objCode) {
            // The SDK reports through a single onFinish callback, which is the only way this chain
            // continues to the result report.
            RPVerify.start(getView().getContextActivity(), token, new RPEventListener() {
                @Override
                public void onFinish(RPResult auditResult, String code, String msg) {
                    // Only AUDIT_PASS counts as success; every other RPResult is reported with
                    // status false.
                    if (auditResult == RPResult.AUDIT_PASS) {
                        LogUtils.e("haha = 认证通过 ; code = " + code + " ; msg = " + msg);
                        faceRecognitionAuthResult(authType, true, sysCode, objType, objCode);
                    } else {
                        LogUtils.e("*******人脸认证失败******msg=" + auditResult.message);
                        faceRecognitionAuthResult(authType, false, sysCode, objType, objCode);
                    }
                }
            });
        }

        /***
         * 实人认证结果通知
         */
        private void faceRecognitionAuthResult(int authType, boolean status, String sysCode, int objType, String objCode) {
            // Sends the SDK outcome to the server together with the sysCode from submitInfo, so
            // the server can match this result to that submission.
            Map<String, Object> params = new ArrayMap<>();
            params.put("authType", authType);
            params.put("objType", objType);
            params.put("objCode", objCode);
            params.put("status", status);
            params.put("sysCode", sysCode);
            RequestBody body = Api.getRequestBody(params);
            ApiCallback<BaseModel<TaskEntity>> callBack = new ApiCallback<BaseModel<TaskEntity>>() {
                @Override
                public void onNext(BaseModel<TaskEntity> entityBaseModel) {
                    // When status is false, neither handler touches the view. A failed face check
                    // is reported to the server without feedback to the user.
                    if (status) {
                        LoadingDialog.dismissLoadDialog();
                        getView().recognizeSuccess(entityBaseModel.getData());
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    if (status) {
                        LoadingDialog.dismissLoadDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }
            };
            // The dialog is shown only for a pass, matching the handlers above, which dismiss it
            // only when status is true.
            if (status) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
            }
            Api.getApiManager().subscribe(Api.getApiService().faceRecognitionAuthResult(body), getView().getLifecycleProvider(), callBack);
        }

        /**
         * Loads earlier submitted data without a loading dialog. Results go to showQueryInfo, and
         * both a null payload and a request error go to showQueryError.
         */
        public void querySubmitedInfo(int type, String storeCode) {
            // An empty or null storeCode falls back to the user's selected object code, so callers
            // can omit it for the current selection.
            String objCode = TextUtils.isEmpty(storeCode) ? UserUtils.getUserSelectedObjCode() : storeCode;
            ApiCallback<BaseModel<AuditResultEntity>> callBack = new ApiCallback<BaseModel<AuditResultEntity>>() {
                @Override
                public void onNext(BaseModel<AuditResultEntity> objectBaseModel) {
                    if (objectBaseModel.getData() != null) {
                        getView().showQueryInfo(objectBaseModel.getData());
                    } else {
                        getView().showQueryError("数据为null");
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showQueryError(throwable.message);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }
            };
            Api.getApiManager().subscribe(Api.getApiService().queryIdAuthInfo(objCode, type), getView().getLifecycleProvider(), callBack);
        }

        /**
         * 没有人脸识别接口   不做人脸的实人认证
         */
        public void submitInfoNoRp(Map<String, Object> params) {
            // Submits params in a single request and on success hands the returned TaskEntity to
            // recognizeSuccess, the same callback the face path uses.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            RequestBody body = Api.getRequestBody(params);
            ApiCallback<BaseModel<TaskEntity>> callBack = new ApiCallback<BaseModel<TaskEntity>>() {
                @Override
                public void onNext(BaseModel<TaskEntity> bean) {
                    LoadingDialog.dismissLoadDialog();
                    getView().recognizeSuccess(bean.getData());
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
            Api.getApiManager().subscribe(Api.getApiService().legalPersonAuthNoRp(body), getView().getLifecycleProvider(), callBack);
        }

        public void checkAuditResult(int type, int jumpType, String taskCode, String storeCode) {
            // Fetches the audit state and routes accordingly: existing data opens
            // /login/auditState, and null data opens /login/legalPersonAuthManual with type as the
            // auth type.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // The same fallback as querySubmitedInfo: an empty storeCode uses the selected object
            // code. The original storeCode, possibly empty, is still the value forwarded to the
            // next page.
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
                        // Only auditState 2 closes the current activity after navigating. For any
                        // other state this screen stays in the back stack behind the audit page.
                        if (data.getAuditState() == 2) {
                            getView().getContextActivity().finish();
                        }
                    } else {
                        //还没有提交过认证数据，进入手动认证
                        ARouter.getInstance()
                                .build("/login/legalPersonAuthManual")
                                .withInt("type", type)
                                .withString("taskCode", taskCode)
                                .withString("storeCode", storeCode)
                                .withInt("jumpType", jumpType)
                                .navigation();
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
            };
            Api.getApiManager().subscribe(Api.getApiService().auditResult(objCode, type), getView().getLifecycleProvider(), callBack);
        }
    }

}
