/* Stand-in for UMeng share (com.umeng.socialize.PlatformConfig): keeps the platforms' app keys. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static String getWeixinId() {
        return weixinId;
    }
}
