/*
 * Default ApiCallback that logs errors and ignores subscription and completion, leaving subclasses
 * only onNext to implement.
 */
package com.rennofen.mall.core.http;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.disposables.Disposable;

public abstract class BaseApiCallback<T> implements ApiCallback<T> {


    @Override
    public void onError(ExceptionHandle.ResponeThrowable throwable) {
        LogUtils.e(throwable);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void start(Disposable disposable) {

    }
}
