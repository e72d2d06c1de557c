/* Stand-in for XUpdate (com.xuexiang.xupdate.proxy.IUpdateChecker): asks for the version info and decides what to do with it. */
package com.xuexiang.xupdate.proxy;

import android.support.annotation.NonNull;

import java.util.Map;

public interface IUpdateChecker {
    void checkVersion(boolean isGet, @NonNull String url, @NonNull Map<String, Object> params, @NonNull IUpdateProxy updateProxy);

    void processCheckResult(@NonNull String json, @NonNull IUpdateProxy updateProxy);
}
