/* Stand-in for utilcode's StringUtils (com.blankj.utilcode): emptiness check and app string resources. */
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return Utils.getApp().getResources().getStringArray(resId);
    }
}
