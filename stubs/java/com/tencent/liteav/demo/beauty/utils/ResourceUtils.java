/* Stand-in for Tencent LiteAV beauty module (com.tencent.liteav.demo.beauty.utils.ResourceUtils): the app's resources (needs UGCKit.init). */
package com.tencent.liteav.demo.beauty.utils;

import android.content.res.Resources;

import com.tencent.qcloud.ugckit.UGCKit;

public class ResourceUtils {
    public static Resources getResources() {
        return UGCKit.getAppContext().getResources();
    }
}
