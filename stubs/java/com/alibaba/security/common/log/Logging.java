/* Stand-in for Alibaba security common (com.alibaba.security.common.log.Logging): logs through android.util.Log. */
package com.alibaba.security.common.log;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
