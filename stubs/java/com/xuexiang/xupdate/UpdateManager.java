/* Stand-in for XUpdate (com.xuexiang.xupdate.UpdateManager): one update run: check through the http service, parse, ask with a plain dialog, download with a progress dialog, then open the package installer. */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager implements IUpdateProxy {
    private final Builder builder;

    private UpdateManager(Builder builder) {
        this.builder = builder;
    }

    public void update() {
        // Only the WiFi setting is checked in this stub; XUpdate, when not limited to WiFi, also
        // reports an error when there is no network at all.
        if (XUpdate.get().isWifiOnly && !isWifi(builder.context)) {
            _XUpdate.onUpdateError(UpdateError.CHECK_NO_WIFI);
            return;
        }
        builder.updateChecker.checkVersion(XUpdate.get().isGet, builder.updateUrl, builder.params, this);
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public Context getContext() {
        return builder.context;
    }

    @Override
    public IUpdateHttpService getIUpdateHttpService() {
        return builder.httpService;
    }

    /** Parses with the parser, and gives the entity the default package folder. */
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        UpdateEntity entity = builder.updateParser.parseJson(json);
        if (entity != null && TextUtils.isEmpty(entity.getApkCacheDir())) {
            File base = builder.context.getExternalCacheDir() != null ? builder.context.getExternalCacheDir() : builder.context.getCacheDir();
            entity.setApkCacheDir(new File(base, "xupdate").getAbsolutePath());
        }
        return entity;
    }

    @Override
    public void findNewVersion(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        String message = updateEntity.getUpdateContent() == null ? "" : updateEntity.getUpdateContent();
        if (updateEntity.getSize() > 0) {
            message = "安装包大小：" + String.format("%.1fM", updateEntity.getSize() / 1024f) + "\n\n" + message;
        }
        // This stub asks with a plain AlertDialog with fixed Chinese texts, unlike XUpdate, which
        // prompts with its own update dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(updateProxy.getContext())
                .setTitle("是否升级到" + updateEntity.getVersionName() + "版本？")
                .setMessage(message)
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateProxy.startDownload(updateEntity);
                    }
                });
        if (!updateEntity.isForce()) {
            dialog.setNegativeButton("取消", null)
                    .setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpdateUtils.saveIgnoreVersion(updateProxy.getContext(), updateEntity.getVersionName());
                        }
                    });
        }
        dialog.show();
    }

    /**
     * This stub downloads straight through the app's http service behind a ProgressDialog and
     * opens the installer as soon as the download succeeds, unlike XUpdate, which downloads in its
     * own download service with a notification.
     */
    @Override
    public void startDownload(final UpdateEntity updateEntity) {
        final Context context = builder.context;
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        if (builder.supportBackgroundUpdate) {
            progress.setButton(DialogInterface.BUTTON_NEGATIVE, "后台更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        String url = updateEntity.getDownloadUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (!fileName.endsWith(".apk")) {
            fileName = "update_" + updateEntity.getVersionName() + ".apk";
        }
        new File(updateEntity.getApkCacheDir()).mkdirs();
        builder.httpService.download(url, updateEntity.getApkCacheDir(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                progress.show();
            }

            @Override
            public void onProgress(float fraction, long total) {
                progress.setProgress(Math.round(fraction * 100));
            }

            @Override
            public void onSuccess(File file) {
                progress.dismiss();
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }

            @Override
            public void onError(Throwable throwable) {
                progress.dismiss();
                Toast.makeText(context, new UpdateError(UpdateError.DOWNLOAD_FAILED).toString(), Toast.LENGTH_SHORT).show();
                _XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, throwable == null ? null : throwable.getMessage());
            }
        });
    }

    public static class Builder {
        final Context context;
        final Map<String, Object> params = new HashMap<>();
        IUpdateHttpService httpService;
        String updateUrl = "";
        IUpdateChecker updateChecker = new DefaultUpdateChecker();
        IUpdateParser updateParser;
        boolean supportBackgroundUpdate;

        Builder(@NonNull Context context) {
            this.context = context;
            this.httpService = XUpdate.get().httpService;
        }

        public Builder updateUrl(@NonNull String url) {
            updateUrl = url;
            return this;
        }

        public Builder updateChecker(@NonNull IUpdateChecker checker) {
            updateChecker = checker;
            return this;
        }

        public Builder updateParser(@NonNull IUpdateParser parser) {
            updateParser = parser;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            supportBackgroundUpdate = support;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
