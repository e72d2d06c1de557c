/* Stand-in for utilcode's PathUtils (com.blankj.utilcode): the app's internal cache folder. */
package com.blankj.utilcode.util;

public final class PathUtils {

    private PathUtils() {
    }

    public static String getInternalAppCachePath() {
        return Utils.getApp().getCacheDir().getAbsolutePath();
    }
}
