/* Stand-in for XUpdate (com.xuexiang.xupdate.utils.UpdateUtils): the version the user chose to ignore, kept in preferences. */
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.text.TextUtils;

public final class UpdateUtils {
    private static final String PREFS = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_ignore_version";

    private UpdateUtils() {
    }

    public static boolean isIgnoreVersion(Context context, String versionName) {
        String ignored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, "");
        return !TextUtils.isEmpty(versionName) && versionName.equals(ignored);
    }

    public static void saveIgnoreVersion(Context context, String versionName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IGNORE_VERSION, versionName).apply();
    }
}
