/* Stand-in for Tencent UGC uploader (com.tencent.liteav.demo.videouploader.model.TXUGCPublishTypeDef): publish parameters, result and listener. */
package com.tencent.liteav.demo.videouploader.model;

/**
 * Only two result codes are defined here; the library's type has many more.
 */
public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_UPLOAD_VIDEO_FAILED = 1006;

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
        public String fileName;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
