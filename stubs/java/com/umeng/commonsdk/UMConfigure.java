/* Stand-in for UMeng common SDK (com.umeng.commonsdk.UMConfigure): keeps the init values and logs; no statistics server here. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static int deviceType;

    public static void init(Context context, int type, String pushSecret) {
        // Key and channel stay null here, whereas the library reads them from the manifest
        // meta-data UMENG_APPKEY and UMENG_CHANNEL.
        init(context, null, null, type, pushSecret);
    }

    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        if (logEnabled) {
            Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
