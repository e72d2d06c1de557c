/* Stand-in for Alibaba real-identity SDK (com.alibaba.security.realidentity.RPVerify): it can't look at a real face (no camera, no Alibaba service), so it only tells the face-check service of the backend stand-in (rp/verify at the address of mrb.api.baseUrl, as the real SDK tells Alibaba's service) that the check of this token was done; the backend records a passed check for the token that auth/token issued, and the outcome is reported as it answers: AUDIT_PASS, or AUDIT_NOT for a token it did not issue or when it can't be reached. */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RPVerify {

    public static void start(Context context, final String token, final RPEventListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RPResult result = RPResult.AUDIT_NOT;
                String msg;
                JsonObject body = new JsonObject();
                body.addProperty("token", token);
                Request request = new Request.Builder()
                        .url(System.getProperty("mrb.api.baseUrl", "http://127.0.0.1:8765/") + "rp/verify")
                        .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString()))
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    msg = answer.get("msg").getAsString();
                    if ("0".equals(answer.get("code").getAsString())
                            && answer.getAsJsonObject("data").get("verifyStatus").getAsInt() == RPResult.AUDIT_PASS.code) {
                        result = RPResult.AUDIT_PASS;
                        msg = result.message;
                    }
                } catch (Exception e) {
                    msg = "实人认证不可用";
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
