/* Part of the Tencent VOD stand-ins (TXUGCPublish, TXVodPlayer): Tencent's VOD service is replaced by the backend stand-in's VOD part (vod/... paths), reached at the address of the app's setting (system property mrb.api.baseUrl, as Api reads it) and answering in the same {code, msg, data} envelope. The real-person check stand-in (RPVerify) reaches the backend stand-in's face-check part through it too. */
package com.tencent.liteav.demo.videouploader.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class VodServer {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private VodServer() {
    }

    /**
     * GETs the path (or POSTs the body as JSON) and gives the answer's data; a refusal throws
     * IllegalStateException with its message.
     */
    public static JsonObject call(String path, JsonObject body) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("mrb.api.baseUrl", "http://127.0.0.1:8765/") + path);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString()));
        }
        Response response = CLIENT.newCall(request.build()).execute();
        try {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!"0".equals(answer.get("code").getAsString())) {
                throw new IllegalStateException(answer.get("msg").getAsString());
            }
            return answer.getAsJsonObject("data");
        } finally {
            response.close();
        }
    }
}
