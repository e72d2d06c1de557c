/* Stand-in for Alibaba real-identity SDK (com.alibaba.security.realidentity.RPVerify): the face check cannot run here (no camera, no Alibaba service), so it ends as not performed (AUDIT_NOT). */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static void start(Context context, String token, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, "-1", "实人认证不可用");
            }
        });
    }
}
