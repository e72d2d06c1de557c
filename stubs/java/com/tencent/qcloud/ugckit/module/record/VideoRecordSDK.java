/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.record.VideoRecordSDK): keeps the recorder and its settings; there is no camera here, so the preview shows nothing and a recording cannot start (START_RECORD_FAIL). */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;

import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

public class VideoRecordSDK {
    public static final int START_RECORD_SUCC = 0;
    public static final int START_RECORD_FAIL = -1;

    private static final VideoRecordSDK INSTANCE = new VideoRecordSDK();

    private TXUGCRecord recorder;
    private UGCKitRecordConfig config;
    private OnVideoRecordListener recordListener;
    private OnRestoreDraftListener restoreDraftListener;
    private String recordVideoPath;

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

    public int startRecord() {
        return START_RECORD_FAIL;
    }

    public void pauseRecord() {
    }

    /** Nothing was recorded, so the result is a failure. */
    public void stopRecord() {
        if (recordListener != null) {
            TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = "没有摄像头，无法录制";
            recordListener.onRecordComplete(result);
        }
    }

    public String getRecordVideoPath() {
        return recordVideoPath;
    }

    public void releaseRecord() {
        recorder = null;
    }
}
