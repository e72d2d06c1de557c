/* Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent): events and sign-ins are only logged, nothing is sent. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * Only logs the flag and installs no crash handler, whereas the library's error reporting
     * collects uncaught exceptions when this is enabled.
     */
    public static void setCatchUncaughtExceptions(boolean enable) {
        Log.d(TAG, "catchUncaughtExceptions=" + enable);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.d(TAG, "event " + eventId + " " + map + " value=" + value);
    }

    public static void onProfileSignIn(String puid) {
        onProfileSignIn("_adhoc", puid);
    }

    public static void onProfileSignIn(String provider, String puid) {
        Log.d(TAG, "signIn " + provider + ":" + puid);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "signOff");
    }
}
