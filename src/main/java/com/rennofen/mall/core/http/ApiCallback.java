/*
 * Receives one request's subscription handle, successful value, mapped error and final completion.
 */
package com.rennofen.mall.core.http;

import io.reactivex.disposables.Disposable;

public interface ApiCallback<T> {
    void onError(ExceptionHandle.ResponeThrowable throwable);

    void onCompleted();

    void onNext(T t);
    void start(Disposable disposable);
}
