/* Stand-in for Alibaba real-identity SDK (com.alibaba.security.realidentity.RPVerify): it can't look at a real face (no camera, no Alibaba service), so it only tells the face-check service of the backend stand-in (rp/verify at the address of mrb.api.baseUrl, as the real SDK tells Alibaba's service) that the check of this token was done; the backend records a passed check for the token that auth/token issued, and the outcome is reported as it answers: AUDIT_PASS, or AUDIT_NOT for a token it did not issue or when it can't be reached. */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tencent.liteav.demo.videouploader.model.VodServer;

import java.io.IOException;

public class RPVerify {

    public static void start(Context context, final String token, final RPEventListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RPResult result = RPResult.AUDIT_NOT;
                String msg = "实人认证不可用";
                JsonObject body = new JsonObject();
                body.addProperty("token", token);
                try {
                    if (VodServer.call("rp/verify", body).get("verifyStatus").getAsInt() == RPResult.AUDIT_PASS.code) {
                        result = RPResult.AUDIT_PASS;
                        msg = result.message;
                    }
                } catch (IllegalStateException e) {
                    msg = e.getMessage();
                } catch (IOException e) {
                    // the backend stand-in can't be reached: the check counts as not made
                }
                final RPResult outcome = result;
                final String message = msg;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(outcome, String.valueOf(outcome.code), message);
                    }
                });
            }
        }).start();
    }
}
