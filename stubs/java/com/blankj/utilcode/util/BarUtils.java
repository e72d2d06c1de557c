/* Stand-in for utilcode's BarUtils (com.blankj.utilcode): status bar height and navigation bar visibility. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = Utils.getApp().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        View decorView = activity.getWindow().getDecorView();
        int hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int flags = decorView.getSystemUiVisibility();
        if (isVisible) {
            flags &= ~hideFlags;
        } else {
            flags |= hideFlags;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
