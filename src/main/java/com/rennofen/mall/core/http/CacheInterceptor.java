/*
 * OkHttp interceptor that checks connectivity before each request. When the device reports no
 * connected network, it rewrites the request to be answered only from the HTTP cache. Otherwise
 * the request passes through unchanged and normal cache headers apply.
 */
package com.rennofen.mall.core.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器：没有网络时只读 OkHttp 的本地缓存（ApiClient 里的 HttpCache），有网络时照常请求
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isNetworkConnected()) {
            // 无网络：强制使用缓存，没有缓存时 OkHttp 返回 504
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        return chain.proceed(request);
    }

    private boolean isNetworkConnected() {
        // Uses the application context from Utils, so the check works without an Activity.
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
