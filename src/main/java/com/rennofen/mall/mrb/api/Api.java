/*
 * Static entry point for the network layer: builds the ApiManager with the base URL and a token
 * callback, exposes the ApiService and builds JSON request bodies. The base URL comes from a
 * system property with a built-in fallback. The callback adds the saved login token to each
 * outgoing request and, when the manager calls toLogin, clears the user and routes to the login
 * screen. The body helpers put their arguments into a map and serialize it with Gson.
 */
package com.rennofen.mall.mrb.api;

import com.google.gson.Gson;
import com.rennofen.mall.core.http.ApiManager;
import com.rennofen.mall.core.http.ApiTokenCallback;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 接口入口：ApiManager、ApiService 和常用的 JSON 请求体。
 * 服务器地址取系统属性 "mrb.api.baseUrl"，默认 http://127.0.0.1:8765/ 。
 * 每个请求在请求头 "token" 中带上登录 token；返回 "401" 时清除登录信息并打开登录页。
 */
public class Api {

    /**
     * 服务器地址的设置项
     */
    private static final String BASE_URL_PROPERTY = "mrb.api.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";
    /**
     * 登录 token 的请求头
     */
    private static final String HEADER_TOKEN = "token";

    /**
     * Content type used for every body built by getRequestBody.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private Api() {
    }

    public static ApiManager getApiManager() {
        // A new callback object is created on each call; the third argument is passed through
        // unchanged.
        return ApiManager.getInstance(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL), new ApiTokenCallback() {
            @Override
            public Request addHead(Request originalRequest) {
                // header() replaces any token header already on the request instead of adding a
                // second one.
                return originalRequest.newBuilder()
                        .header(HEADER_TOKEN, UserUtils.getLoginToken())
                        .build();
            }

            @Override
            public void toLogin() {
                // User data is cleared before navigating, so the login screen starts with no stale
                // token.
                UserUtils.clear();
                ARouterUtils.navigationGreenChannel("/login/login_activity");
            }
        }, false);
    }

    public static ApiService getApiService() {
        return getApiManager().getApiService(ApiService.class);
    }

    /**
     * 把参数（Map 或实体）转成 JSON 请求体
     */
    public static RequestBody getRequestBody(Object params) {
        // Gson leaves out null values by default, so getBalanceBody(1, 10, null) gives
        // {"page":1,"size":10} with no userId key; key order follows the HashMap and is not fixed.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    /**
     * 分页请求体 {"page","size"}
     */
    public static RequestBody getCollectionBody(int page, int size) {
        // For example getCollectionBody(2, 20) sends {"page":2,"size":20} in some key order.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        return getRequestBody(params);
    }

    /**
     * 余额分页请求体 {"page","size","userId"}
     */
    public static RequestBody getBalanceBody(int page, int size, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("userId", userId);
        return getRequestBody(params);
    }

    /**
     * 退款分页请求体 {"page","size","state"}，state 0 为待审核
     */
    public static RequestBody getRefundBody(int page, int size, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("state", state);
        return getRequestBody(params);
    }

    /**
     * 余额明细分页请求体 {"page","size","userId","type","startTime","endTime"}
     */
    public static RequestBody getWithdrawalBalanceBody(int page, int size, String userId, int type, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("userId", userId);
        params.put("type", type);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return getRequestBody(params);
    }
}
