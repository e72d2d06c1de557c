/* Stand-in for XUpdate (com.xuexiang.xupdate.proxy.IUpdateHttpService): the app's network side of the update check and the package download. */
package com.xuexiang.xupdate.proxy;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
    void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack);

    void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack);

    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callback);

    void cancelDownload(@NonNull String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onStart();

        /** progress is a fraction from 0 to 1, total the size in bytes. */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
