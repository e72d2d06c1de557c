/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.record.VideoRecordSDK): keeps the recorder and its settings. There is no camera here, so the preview shows nothing; a recording counts its time (reporting progress every 100 ms, paused while paused, ending by itself at the maximum length) and, when it stops, hands over a small placeholder video file and a cover in the app's storage, as the album path does. */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.videouploader.ui.utils.Utils;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.module.VideoGenerateKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoRecordSDK {
    public static final int START_RECORD_SUCC = 0;
    public static final int START_RECORD_FAIL = -1;

    private static final VideoRecordSDK INSTANCE = new VideoRecordSDK();

    private TXUGCRecord recorder;
    private UGCKitRecordConfig config;
    private OnVideoRecordListener recordListener;
    private OnRestoreDraftListener restoreDraftListener;
    private String recordVideoPath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Milliseconds recorded before the running part; the running part began at startedAt (-1: not running). */
    private long recordedMs;
    private long startedAt = -1;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            long ms = recordedMs();
            if (recordListener != null) {
                recordListener.onRecordProgress(ms);
            }
            if (config != null && ms >= config.mMaxDuration) {
                stopRecord();
            } else {
                mainHandler.postDelayed(this, 100);
            }
        }
    };

    public interface OnVideoRecordListener {
        void onRecordProgress(long milliSecond);

        void onRecordEvent();

        void onRecordComplete(TXRecordCommon.TXRecordResult result);
    }

    public interface OnRestoreDraftListener {
        void onDraftProgress(long duration);

        void onDraftTotal(long duration);
    }

    public static VideoRecordSDK getInstance() {
        return INSTANCE;
    }

    public void initSDK() {
        if (recorder == null) {
            recorder = new TXUGCRecord();
        }
    }

    /** No draft is kept here, so there is nothing to restore. */
    public void initRecordDraft(Context context) {
    }

    public void setOnRestoreDraftListener(OnRestoreDraftListener listener) {
        restoreDraftListener = listener;
    }

    public void setVideoRecordListener(OnVideoRecordListener listener) {
        recordListener = listener;
    }

    public void initConfig(UGCKitRecordConfig recordConfig) {
        config = recordConfig;
    }

    public void setConfig(UGCKitRecordConfig recordConfig) {
        config = recordConfig;
    }

    public void updateBeautyParam(BeautyParams params) {
        if (recorder != null) {
            recorder.getBeautyManager().setBeautyStyle(params.mBeautyStyle);
            recorder.getBeautyManager().setBeautyLevel(params.mBeautyLevel);
            recorder.getBeautyManager().setWhitenessLevel(params.mWhiteLevel);
        }
    }

    public TXUGCRecord getRecorder() {
        return recorder;
    }

    public void startCameraPreview(TXCloudVideoView videoView) {
    }

    public void stopCameraPreview() {
    }

    /** Starts, or goes on after a pause; fails without a recorder (initSDK). */
    public int startRecord() {
        if (recorder == null) {
            return START_RECORD_FAIL;
        }
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
            mainHandler.postDelayed(progressTask, 100);
        }
        return START_RECORD_SUCC;
    }

    public void pauseRecord() {
        if (startedAt >= 0) {
            recordedMs = recordedMs();
            startedAt = -1;
        }
        mainHandler.removeCallbacks(progressTask);
    }

    /** Ends the recording: writes the video (a placeholder) and its cover, and reports them. */
    public void stopRecord() {
        pauseRecord();
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        String video = Utils.generateVideoPath(UGCKit.getAppContext());
        try {
            writePlaceholder(new File(video), recordedMs);
            String cover = video.replace(".mp4", ".jpg");
            VideoGenerateKit.writeCover(null, new File(cover));
            recordVideoPath = video;
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "录制完成";
            result.videoPath = video;
            result.coverPath = cover;
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = "录制失败：" + e.getMessage();
        }
        recordedMs = 0;
        if (recordListener != null) {
            recordListener.onRecordComplete(result);
        }
    }

    private long recordedMs() {
        return recordedMs + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
    }

    /** A small file in place of the camera's video: an MP4 type box and the recorded length. */
    private static void writePlaceholder(File file, long ms) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            out.write(("recorded " + ms + " ms").getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public String getRecordVideoPath() {
        return recordVideoPath;
    }

    public void releaseRecord() {
        mainHandler.removeCallbacks(progressTask);
        startedAt = -1;
        recordedMs = 0;
        recorder = null;
    }
}
