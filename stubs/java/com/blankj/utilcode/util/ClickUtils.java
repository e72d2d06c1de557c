/* Stand-in for utilcode's ClickUtils (com.blankj.utilcode): drops a repeat click on the same id within an interval. */
package com.blankj.utilcode.util;

public final class ClickUtils {

    /** 默认防重间隔，毫秒 */
    private static final long DEFAULT_INTERVAL = 500L;

    private static int sLastId;
    private static long sLastTime;

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(int id) {
        return isFastDoubleClick(id, DEFAULT_INTERVAL);
    }

    /**
     * @return true when the same id was clicked less than interval ms ago; that click is then to be ignored
     */
    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = System.currentTimeMillis();
        // A clock set back since the last click (now < last) is no quick repeat.
        if (id == sLastId && sLastTime > 0 && now >= sLastTime && now - sLastTime < interval) {
            return true;
        }
        sLastId = id;
        sLastTime = now;
        return false;
    }
}
