/* Stand-in for Tencent UGC uploader (com.tencent.liteav.demo.videouploader.model.TXUGCPublish): Tencent's VOD upload service is not here, so a publish ends in failure ("not available"), reported on the main thread. */
package com.tencent.liteav.demo.videouploader.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXUGCPublish {
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Returns 0 (accepted); the outcome comes to the listener afterwards. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        final TXUGCPublishTypeDef.ITXVideoPublishListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED;
                    result.descMsg = "视频上传服务不可用";
                    target.onPublishComplete(result);
                }
            }
        });
        return 0;
    }
}
