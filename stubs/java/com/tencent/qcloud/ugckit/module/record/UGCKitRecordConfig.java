/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig): the shared recording settings; clear() puts back the defaults. */
package com.tencent.qcloud.ugckit.module.record;

import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.ugc.TXRecordCommon;

public class UGCKitRecordConfig {
    private static final UGCKitRecordConfig INSTANCE = new UGCKitRecordConfig();

    public BeautyParams mBeautyParams;
    /** Milliseconds. */
    public int mMinDuration;
    public int mMaxDuration;
    public int mAspectRatio;
    public int mQuality;
    public int mVideoBitrate;
    public int mResolution;
    public int mFPS;
    public int mGOP;
    public int mHomeOrientation;
    public boolean mTouchFocus;
    public boolean mIsNeedEdit;

    private UGCKitRecordConfig() {
        clear();
    }

    public static UGCKitRecordConfig getInstance() {
        return INSTANCE;
    }

    public void clear() {
        mBeautyParams = new BeautyParams();
        mMinDuration = 2000;
        mMaxDuration = 16000;
        mAspectRatio = 0;
        mQuality = -1;
        mVideoBitrate = 6500;
        mResolution = TXRecordCommon.VIDEO_RESOLUTION_720_1280;
        mFPS = 20;
        mGOP = 3;
        mHomeOrientation = 1;
        mTouchFocus = false;
        mIsNeedEdit = true;
    }
}
