/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.utils.VideoChecker): a video with no length is taken as damaged. */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

public class VideoChecker {
    public static boolean isVideoDamaged(Context context, TCVideoFileInfo info) {
        return info.getDuration() <= 0;
    }
}
