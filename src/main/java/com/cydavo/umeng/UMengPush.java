/*
 * Singleton around the Umeng push SDK. init must run first, because it fills pushAgent,
 * inAppManager and prefs, and nearly every other method dereferences one of them. init also loads
 * the saved on/off switch, reports app start, sets the notification count and registers the device
 * on a background thread. close and enable flip the SDK's push switch; only after the SDK reports
 * success do they update the static disabled flag and save it in SharedPreferences, so the state
 * survives restarts. The remaining methods pass notification settings, aliases and tags straight
 * to the agent and only log results.
 */
package com.cydavo.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.tag.TagManager;

/**
 * 友盟推送
 */
public class UMengPush {
    /**
     * Also the SharedPreferences file name, so renaming it loses the saved push switch state.
     */
    private static final String logTag = "UMengPush";
    public final static int DEVICE_TYPE_PHONE = 1;

    //友盟推送服务
    private PushAgent pushAgent;
    // 应用内消息处理
    private InAppMessageManager inAppManager;
    // 推送是否已关闭
    private static boolean disabled;
    // 保存推送开关状态
    private SharedPreferences prefs;

    /**
     * Private, so the only instance is the one held by UMengPushSingle.
     */
    private UMengPush() {}

    /**
     * The holder class is initialised on the first getInstance call, and JVM class-init locking
     * makes the instance get created exactly once.
     */
    private static class UMengPushSingle {
        private static UMengPush instance = new UMengPush();
    }

    public static UMengPush getInstance() {
        return UMengPushSingle.instance;
    }

    // 消息处理
    public UMengPush setMessageHandler(UmengMessageHandler handler) {
        // Throws NullPointerException if called before init, since pushAgent is set only there;
        // returns this so setters can be chained.
        this.pushAgent.setMessageHandler(handler);
        return this;
    }

    // 通知点击处理
    public UMengPush setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        this.pushAgent.setNotificationClickHandler(clickHandler);
        return this;
    }

    public PushAgent getPushAgent() {
        return this.pushAgent;
    }

    /**
     * 初始化
     * @param ctx
     */
    public void init(Context ctx) {
        // 获取消息推送代理实例
        this.pushAgent = PushAgent.getInstance(ctx);

        // 获取应用内消息处理实例
        this.inAppManager = InAppMessageManager.getInstance(ctx);

        // 读取上次保存的推送开关状态
        this.prefs = ctx.getApplicationContext().getSharedPreferences(logTag, Context.MODE_PRIVATE);
        // Restores the switch from the last successful close or enable; it is false on first run,
        // so push counts as on.
        disabled = prefs.getBoolean("disabled", false);

        // 应用启动统计
        notifyAppStart();

        // 通知栏保留个数
        setDisplayNotificationNumber(0);

        // 注册推送服务
        registerDevice();
    }

    /**
     * 注册设备获取DeviceToken
     */
    private void registerDevice() {
        // register runs on a new thread so init returns without waiting; the token it reports is
        // only logged here.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                pushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        //注册成功会返回device token
                        Log.e(logTag, "umpush register onSuccess: deviceToken = " + deviceToken);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // 注册失败
                        Log.e(logTag, "umpush register onFailure: s=" + s + " **s1=" + s1);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 设置应用在前台时是否显示通知
     */
    public void setNotificaitonOnForeground(boolean isSetNotification) {
        pushAgent.setNotificaitonOnForeground(isSetNotification);
    }

    /*
     * 应用启动统计
     */
    private void notifyAppStart() {
        pushAgent.onAppStart();
    }

    /**
     * 设置通知栏展示数目
     * @param num
     */
    public void setDisplayNotificationNumber(int num) {
        pushAgent.setDisplayNotificationNumber(num);
    }

    /**
     * 通知免打扰模式，设置开始和结束时间
     *
     * @param startHour 24小时，如晚上10点，填写22
     * @param endHour   24小时，如早晨7点，填写 7
     */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        pushAgent.setNoDisturbMode(startHour, startMinute, endHour, endMinute);
    }


    /**
     * 展示应用内消息
     */
    public void showCardMessage(Activity activity, String s, IUmengInAppMsgCloseCallback callback) {
        // 展示普通弹窗消息
        this.inAppManager.showCardMessage(activity, s, callback);
    }

    /**
     * 关闭推送总开关
     */
    public void close() {
        // 已经关闭
        if (disabled) return;

        // disabled and prefs change only in onSuccess; a failure leaves both untouched, so a later
        // close call tries again.
        pushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                disabled = true;
                // apply saves in the background; close and enable check the in-memory flag set
                // just above, not the stored value.
                prefs.edit().putBoolean("disabled", true).apply();
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * 打开推送总开关
     */
    public void enable() {
        // 已经打开
        if (!disabled) return;

        // Mirror of close: the flag is cleared and saved only once the SDK reports success, and a
        // failure leaves push marked as disabled.
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                disabled = false;
                prefs.edit().putBoolean("disabled", false).apply();
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    /**
     * 设置通知呼吸灯
     */
    public UMengPush setNotificationPlayLights(int isNotificationPlayLights) {
        pushAgent.setNotificationPlayLights(isNotificationPlayLights);
        return this;
    }

    /**
    * 设置通知声音
    */
    public UMengPush setNotificationPlaySound(int isNotificationPlaySound) {
        pushAgent.setNotificationPlaySound(isNotificationPlaySound);
        return this;
    }

    /**
     * 设置通知振动
     */
    public UMengPush setNotificationPlayVibrate(int isNotificationPlayVibrate) {
        pushAgent.setNotificationPlayVibrate(isNotificationPlayVibrate);
        return this;
    }


    /**
     * 获取DeviceToken
     *
     * @return
     */
    public String getDeviceToken(){
        // Asks the agent on every call instead of keeping the token logged in the register
        // callback.
        String deviceToken = pushAgent.getRegistrationId();
        return deviceToken;
    }

    /**
     * 设置别名
     * @param alias
     */
    public void setAlias(String alias) {
        // 设置别名
        pushAgent.setAlias(alias, "client_b", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                // The outcome is only logged at error level, so callers cannot learn whether the
                // alias was set.
                Log.e(logTag, "umpush setAlias b=" + b + " ***s=" + s);
            }
        });
    }

    /**
     * Uses the same fixed alias type as setAlias and deleteAlias, so all three act on one alias
     * group.
     */
    public void addAlias(String alias) {
        // 添加别名
        pushAgent.addAlias(alias, "client_b", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e(logTag, "umpush addAlias b=" + b + " ***s=" + s);
            }
        });
    }


    /**
     * Removal matches only aliases of the fixed type that setAlias and addAlias use, and its
     * result is only logged.
     */
    public void deleteAlias(String alias) {
        // 删除别名
        pushAgent.deleteAlias(alias, "client_b", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e(logTag, "umpush deleteAlias b=" + b + " ***s=" + s);
            }
        });
    }


    /**
     * Adds one fixed tag string; the callback only logs, so callers get no success or failure
     * signal.
     */
    public void addTags() {
        // 添加标签
        pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                Log.e(logTag, "umpush addTags b=" + b + " ***result=" + result);
            }
        },"V1.0.1");
    }
}
