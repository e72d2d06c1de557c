/*
 * Adapts an RxJava Observer to ApiCallback. A BaseModel whose code is the string "0" is delivered
 * as a value, and everything else becomes an error. Stream errors are first mapped by
 * ExceptionHandle, and onCompleted is then signalled after them as well.
 */
package com.rennofen.mall.core.http;

import com.rennofen.mall.core.R;
import com.rennofen.mall.core.base.BaseModel;
import com.blankj.utilcode.util.Utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ApiObserver<T> implements Observer<T> {

    protected ApiCallback<T> mCallback;
    protected ApiTokenCallback mApiTokenCallback;

    public ApiObserver(ApiCallback<T> callback,ApiTokenCallback apiTokenCallback) {
        this.mCallback = callback;
        this.mApiTokenCallback=apiTokenCallback;
    }

    @Override
    public void onComplete() {
        if (null != mCallback) {
            mCallback.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != mCallback) {
            ExceptionHandle.ResponeThrowable throwable = ExceptionHandle.handleException(e);
            mCallback.onError(throwable);
        }
        // Runs even when mCallback is null; when one is set it receives onCompleted after onError,
        // so cleanup in onCompleted covers both paths.
        onComplete();
    }

    @Override
    public void onNext(T t) {
        if (null != mCallback) {
            ExceptionHandle.ResponeThrowable throwable=null;
            // Values that are not a BaseModel never reach onNext. They arrive at onError with code
            // UNKNOWN (1000).
            if (t instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) t;
                if ("0".equals(baseModel.getCode())) {
                    mCallback.onNext(t);
                    return;
                } else {
                    // On "401" the token callback is told to send the user to login. The message
                    // is then replaced, but only when such a callback exists.
                    if ("401".equals(baseModel.getCode())){
                        if(null!=mApiTokenCallback){
                            mApiTokenCallback.toLogin();
                            baseModel.setMsg(Utils.getApp().getString(R.string.login_again));
                        }
                    }
                    // A missing or non-numeric code falls through to UNKNOWN below.
                    try {
                        // For example, code "500" with message "busy" yields ResponeThrowable(500,
                        // "busy").
                        throwable = new ExceptionHandle.ResponeThrowable(Integer.parseInt(baseModel.getCode()), baseModel.getMsg());
                    } catch (NumberFormatException e) {
                        throwable = null;
                    }
                }
            }
            if (throwable == null) {
               throwable=new ExceptionHandle.ResponeThrowable(ExceptionHandle.ERROR.UNKNOWN, Utils.getApp().getString(R.string.http_error_unknow));
            }
            mCallback.onError(throwable);
        }
        return;
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (null != mCallback) {
            mCallback.start(d);
        }
    }
}
