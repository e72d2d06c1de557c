/*
 * Static pass-throughs to Umeng's MobclickAgent for crash capture, page resume and pause, custom
 * events, and account sign-in and sign-off. Each method forwards its arguments unchanged and keeps
 * no state of its own.
 */
package com.cydavo.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengAnalytics {

    /**
     * 是否捕获未处理的异常
     * @param enable
     */
    public static void setCatchUncaughtExceptions(boolean enable) {
        MobclickAgent.setCatchUncaughtExceptions(enable);
    }
    /**
     * Pair this with onPause below for the same Context, so every resume reported to the agent has
     * a matching pause.
     */
    public static void onResume(Context ctx) {
        MobclickAgent.onResume(ctx);
    }

    public static void onPause(Context ctx) {
        MobclickAgent.onPause(ctx);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> hashMap) {
        MobclickAgent.onEvent(context, eventId, hashMap);
    }

    /**
     * value is the number recorded with the event, sent together with the key-value attributes in
     * hashMap.
     */
    public static void onEventValue(Context context, String eventId, Map<String, String> hashMap, int value) {
        MobclickAgent.onEventValue(context, eventId, hashMap, value);
    }

    /**
     * 帐号信息统计，用户登录时调用
     * @param puid
     */
    public static void onProfileSignIn(String puid) {
        MobclickAgent.onProfileSignIn(puid);
    }

    /**
     * 帐号登录统计
     * @param provider
     * @param puid
     */
    public static void onProfileSignIn(String provider, String puid) {
        // provider names the account source, and puid is the user id within it.
        MobclickAgent.onProfileSignIn(provider, puid);
    }

    /**
     * 用户登出时调用
     */
    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

}
