/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.UGCKit): holds the application context the kit's parts use; the app calls init(Context) at start. */
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
