/* Stand-in for Tencent UGC uploader (com.tencent.liteav.demo.videouploader.model.TXUGCPublish): uploads to the VOD replacement of the backend stand-in (see VodServer) instead of Tencent's VOD: the video and its cover (base64, in JSON) with the signature go to vod/upload, which checks the signature, keeps the files and answers the video id and addresses. Progress and the outcome are reported on the main thread. */
package com.tencent.liteav.demo.videouploader.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TXUGCPublish {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Returns 0 (accepted); the outcome comes to the listener afterwards. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        final TXUGCPublishTypeDef.ITXVideoPublishListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                long size = 0;
                try {
                    byte[] video = Files.readAllBytes(new File(param.videoPath).toPath());
                    size = video.length;
                    JsonObject body = new JsonObject();
                    body.addProperty("signature", param.signature);
                    body.addProperty("fileName", param.fileName);
                    body.addProperty("video", Base64.encodeToString(video, Base64.NO_WRAP));
                    if (param.coverPath != null && new File(param.coverPath).isFile()) {
                        body.addProperty("cover", Base64.encodeToString(
                                Files.readAllBytes(new File(param.coverPath).toPath()), Base64.NO_WRAP));
                    }
                    JsonObject info = VodServer.call("vod/upload", body);
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                    result.descMsg = "上传成功";
                    result.videoId = info.get("fileId").getAsString();
                    result.videoURL = info.get("videoUrl").getAsString();
                    result.coverURL = info.has("coverUrl") ? info.get("coverUrl").getAsString() : null;
                } catch (IOException e) {
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED;
                    result.descMsg = e.toString();
                } catch (IllegalStateException refused) {
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED;
                    result.descMsg = refused.getMessage();
                }
                final long sent = size;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
                                target.onPublishProgress(sent, sent);
                            }
                            target.onPublishComplete(result);
                        }
                    }
                });
            }
        }, "TXUGCPublish").start();
        return 0;
    }
}
