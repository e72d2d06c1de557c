/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK): the video being edited: its path, its info and the cut range. */
package com.tencent.qcloud.ugckit.module.effect;

import com.tencent.ugc.TXVideoEditConstants;

public class VideoEditerSDK {
    private static final VideoEditerSDK INSTANCE = new VideoEditerSDK();

    private String videoPath;
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private long cutterStartTime;
    private long cutterEndTime;

    public static VideoEditerSDK getInstance() {
        return INSTANCE;
    }

    /** Starts a new edit. */
    public void initSDK() {
        videoPath = null;
        videoInfo = null;
        cutterStartTime = 0;
        cutterEndTime = 0;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        videoInfo = info;
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return videoInfo;
    }

    /** There are no thumbnails kept in this stand-in. */
    public void clearThumbnails() {
    }

    /** Milliseconds. */
    public void setCutterStartTime(long startTime, long endTime) {
        cutterStartTime = startTime;
        cutterEndTime = endTime;
    }
}
