/* Stand-in for XUpdate (com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker): requests the version info through the app's http service, parses it, offers a new version. */
package com.xuexiang.xupdate.proxy.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.Map;

public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void checkVersion(boolean isGet, @NonNull String url, @NonNull Map<String, Object> params, @NonNull final IUpdateProxy updateProxy) {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                processCheckResult(result, updateProxy);
            }

            @Override
            public void onError(Throwable error) {
                _XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, error.getMessage());
            }
        };
        if (isGet) {
            updateProxy.getIUpdateHttpService().asyncGet(url, params, callback);
        } else {
            updateProxy.getIUpdateHttpService().asyncPost(url, params, callback);
        }
    }

    @Override
    public void processCheckResult(@NonNull String json, @NonNull IUpdateProxy updateProxy) {
        try {
            UpdateEntity updateEntity = updateProxy.parseJson(json);
            if (updateEntity == null) {
                _XUpdate.onUpdateError(UpdateError.CHECK_PARSE, "json:" + json);
            } else if (!updateEntity.isHasUpdate()) {
                _XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION);
            } else if (UpdateUtils.isIgnoreVersion(updateProxy.getContext(), updateEntity.getVersionName())) {
                _XUpdate.onUpdateError(UpdateError.CHECK_IGNORED_VERSION);
            } else if (TextUtils.isEmpty(updateEntity.getApkCacheDir())) {
                _XUpdate.onUpdateError(UpdateError.CHECK_APK_CACHE_DIR_EMPTY);
            } else {
                updateProxy.findNewVersion(updateEntity, updateProxy);
            }
        } catch (Exception e) {
            _XUpdate.onUpdateError(UpdateError.CHECK_PARSE, e.getMessage());
        }
    }
}
