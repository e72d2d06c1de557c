/* Stand-in for UMeng push (com.umeng.message.PushAgent): registers with a device token made and kept on this device; settings, aliases and tags are kept locally and every call reports success. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static final String PREFS = "umeng_push_stand_in";
    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private boolean notificationOnForeground = true;
    private int displayNotificationNumber;
    private int notificationPlayLights;
    private int notificationPlaySound;
    private int notificationPlayVibrate;
    private boolean enabled = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Gives back this device's token (44 characters, made on first use and kept). */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            // The token is made here, not by a push server: two UUIDs give 64 hex digits once
            // their 8 hyphens go, and the first 44 are kept. onSuccess then runs at once on the
            // calling thread, where the library calls back later, and onFailure is never called.
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            sp.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("device_token", "");
    }

    public void onAppStart() {
        Log.d(TAG, "app start");
    }

    public void setNotificaitonOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        // Only logs; unlike the library, no quiet hours are applied to notifications.
        Log.d(TAG, "no disturb " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
    }

    public void setNotificationPlayLights(int value) {
        notificationPlayLights = value;
    }

    public void setNotificationPlaySound(int value) {
        notificationPlaySound = value;
    }

    public void setNotificationPlayVibrate(int value) {
        notificationPlayVibrate = value;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    /** Replaces the aliases of this type with the one given. */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, "alias:" + alias + " type:" + type);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, "alias:" + alias + " type:" + type);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.remove(type);
        callBack.onMessage(true, "alias:" + alias + " type:" + type);
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
