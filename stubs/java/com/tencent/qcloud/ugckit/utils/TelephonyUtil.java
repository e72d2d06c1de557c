/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.utils.TelephonyUtil): would pause a recording on a phone call; recording never runs here, so there is nothing to listen for. */
package com.tencent.qcloud.ugckit.utils;

public class TelephonyUtil {
    private static final TelephonyUtil INSTANCE = new TelephonyUtil();

    public static TelephonyUtil getInstance() {
        return INSTANCE;
    }

    public void initPhoneListener() {
    }
}
