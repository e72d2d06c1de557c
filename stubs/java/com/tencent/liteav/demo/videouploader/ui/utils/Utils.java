/* Stand-in for Tencent UGC uploader (com.tencent.liteav.demo.videouploader.ui.utils.Utils): a new video file path in the app's own storage. */
package com.tencent.liteav.demo.videouploader.ui.utils;

import android.content.Context;

import java.io.File;

public class Utils {
    public static String generateVideoPath(Context context) {
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, "TXUGC");
        dir.mkdirs();
        return new File(dir, "TXUGC_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
