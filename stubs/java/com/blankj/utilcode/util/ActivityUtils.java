/* Stand-in for utilcode's ActivityUtils (com.blankj.utilcode): start and finish activities with transition anims. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz, int enterAnim, int exitAnim) {
        activity.startActivity(new Intent(activity, clz));
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void finishActivity(Activity activity) {
        // Only finishes here, so the default close animation plays, unlike utilcode, whose
        // one-argument finishActivity also calls overridePendingTransition(0, 0).
        activity.finish();
    }

    public static void finishActivity(Activity activity, int enterAnim, int exitAnim) {
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
