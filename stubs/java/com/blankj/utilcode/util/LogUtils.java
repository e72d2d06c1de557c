/* Stand-in for utilcode's LogUtils (com.blankj.utilcode): writes the given values to logcat. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    /**
     * All output goes under this fixed tag; utilcode instead defaults to the caller's class name
     * and adds border and call-site lines.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            Object o = contents[i];
            if (o instanceof Throwable) {
                sb.append(Log.getStackTraceString((Throwable) o));
            } else {
                sb.append(o);
            }
        }
        return sb.toString();
    }
}
