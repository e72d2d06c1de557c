/*
 * OkHttp interceptor that passes each request to the token callback to add headers, then continues
 * the chain with the request it returns. Without a callback, the original request proceeds
 * unchanged.
 */
package com.rennofen.mall.core.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private ApiTokenCallback tokenCallback;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if(null==tokenCallback){
            return chain.proceed(originalRequest);
        }
        Request request = tokenCallback.addHead(originalRequest);
        return chain.proceed(request);
    }
    public void setApiTokenCallback(ApiTokenCallback tokenCallback){
        this.tokenCallback=tokenCallback;
    }
}
