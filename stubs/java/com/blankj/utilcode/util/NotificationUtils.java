/* Stand-in for utilcode's NotificationUtils (com.blankj.utilcode): whether the app may post notifications. */
package com.blankj.utilcode.util;

import android.support.v4.app.NotificationManagerCompat;

public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }
}
