/*
 * Lazily builds and caches one OkHttp client and one Retrofit instance for a single base URL. The
 * OkHttp client chains logging, header and cache interceptors. It applies one timeout to connect,
 * read and write, and keeps responses in a disk cache under the app's internal cache directory.
 * Retrofit decodes bodies through a Gson with adapters registered for integer, double, long and
 * string types, and returns calls as RxJava 2 observables. Settings come only from the constructor
 * and are read when the first client is built.
 */
package com.rennofen.mall.core.http;

import com.rennofen.mall.core.http.gsondefault.DoubleDefault0Adapter;
import com.rennofen.mall.core.http.gsondefault.IntegerDefault0Adapter;
import com.rennofen.mall.core.http.gsondefault.LongDefault0Adapter;
import com.rennofen.mall.core.http.gsondefault.StringDefaultAdapter;
import com.rennofen.mall.core.http.httpFactory.ResponseConvertFactory;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    /**
     * In seconds; applied to connect, read and write timeouts when no other value is given.
     */
    public static final int DEFAULT_TIME_OUT = 20;
    private HttpLoggingInterceptor loggingInterceptor;
    private HeaderInterceptor headerInterceptor;
    private CacheInterceptor cacheInterceptor;

    private String baseUrl;
    private ApiTokenCallback tokenCallback;
    private boolean logBody = false;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, passed to the OkHttp disk cache as its maximum size.
     */
    private int cacheSize = 10 * 1024 * 1024;//10M
    private int timeout = DEFAULT_TIME_OUT;


    /**
     * Uses the default timeout, no token callback and no body logging, so the header interceptor
     * forwards requests unchanged.
     */
    public ApiClient(String baseUrl) {
        this(baseUrl, DEFAULT_TIME_OUT, null, false);
    }

    private CacheInterceptor getCacheInterceptor() {
        if (cacheInterceptor == null) {
            cacheInterceptor = new CacheInterceptor();
        }
        return cacheInterceptor;
    }


    /**
     * The token callback is copied into the interceptor only on first creation, so it must already
     * be set when the client is first built.
     */
    private HeaderInterceptor getHeaderInterceptor() {
        if (headerInterceptor == null) {
            headerInterceptor = new HeaderInterceptor();
            headerInterceptor.setApiTokenCallback(tokenCallback);
        }
        return headerInterceptor;
    }

    private HttpLoggingInterceptor getLoggingInterceptor() {
        if (loggingInterceptor == null) {
            loggingInterceptor = new HttpLoggingInterceptor();
            // Without logBody the interceptor keeps the library's default level, NONE, so nothing
            // is logged.
            if (logBody) {
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
        }
        return loggingInterceptor;
    }

    /**
     * Returns a new Gson on every call, with adapters registered for both the boxed and primitive
     * forms of int, double and long, and for String.
     */
    public Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                .registerTypeAdapter(long.class, new LongDefault0Adapter())
                .registerTypeAdapter(String.class, new StringDefaultAdapter())
                .create();
    }

    public ApiTokenCallback getApiTokenCallback() {
        return tokenCallback;
    }

    public ApiClient(String baseUrl, int timeout, ApiTokenCallback tokenCallback, boolean logBody) {
        this.baseUrl = baseUrl;
        this.timeout = timeout;
        this.tokenCallback = tokenCallback;
        this.logBody = logBody;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            File cacheFile = new File(PathUtils.getInternalAppCachePath(), "HttpCache");
            Cache cache = new Cache(cacheFile, cacheSize);
            // Interceptors run in the order added: logging, then headers, then cache. The logger
            // therefore sees each request before the token callback adds its headers.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(getLoggingInterceptor())
                    .addInterceptor(getHeaderInterceptor())
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .addInterceptor(getCacheInterceptor())
                    .cache(cache)
                    .build();
        }
        return okHttpClient;
    }


    /**
     * Created once, so the converter, call adapter and client are fixed at the first call.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ResponseConvertFactory.create(buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        return retrofit;
    }

}
