/* Stand-in for utilcode's VibrateUtils (com.blankj.utilcode): one vibration (needs android.permission.VIBRATE). */
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Vibrator;

public final class VibrateUtils {

    private VibrateUtils() {
    }

    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
