package com.cydavo.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Static wrappers over UMConfigure. The singleton holds no state, because every method is static.
 */
public class UMengControl {

    private static final String logTag = "UMengControl";

    /**
     * 单例持有类
     */
    private static class UMengControlSingle {
        /**
         * The holder class loads on the first getInstance call, so the instance is built lazily
         * and once, under class initialization.
         */
        private static UMengControl instance = new UMengControl();
    }

    public static UMengControl getInstance() {
        return UMengControlSingle.instance;
    }

    /**
     * 初始化common库
     * @param ctx
     *          上下文
     * @param mode
     *          统计模式
     *              :UMConfigure.DEVICE_TYPE_PHONE:手机
     *              :UMConfigure.DEVICE_TYPE_BOX:盒子
     * @param channel
     *          渠道
     */
    public static void init(Context ctx, int mode, String channel) {
        // mode is the device type, such as UMConfigure.DEVICE_TYPE_PHONE or DEVICE_TYPE_BOX.
        UMConfigure.init(ctx, mode, channel);
    }

    public static void setDebugMode(boolean debug) {
        UMConfigure.setLogEnabled(debug);
    }

    /**
     * 初始化common库
     * @param ctx
     *          上下文
     * @param appkey
     *          控制台对应应用的appkey
     * @param channel
     *          渠道
     * @param type
     *          统计模式
     *              :UMConfigure.DEVICE_TYPE_PHONE:手机
     *              :UMConfigure.DEVICE_TYPE_BOX:盒子
     * @param pushSecret
     *          推送密钥
     */
    public static void init(Context ctx, String appkey, String channel, int type, String pushSecret) {
        UMConfigure.init(ctx, appkey, channel, type, pushSecret);
    }
}
