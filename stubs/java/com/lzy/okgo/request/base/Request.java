/* Stand-in for OkGo (com.lzy.okgo.request.base.Request): a request to run on okhttp; execute reports to the Callback on the main thread. */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;

public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        callback.onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures go straight to onError here; OkGo first retries socket timeouts up to
                // its retry count.
                deliver(delivery, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // Every non-2xx code is an error here; OkGo errors only on 404 and 5xx and
                    // converts the others.
                    if (!response.isSuccessful()) {
                        result = Response.error(new IOException("HTTP " + response.code() + " " + response.message()));
                    } else {
                        result = Response.success(callback.convertResponse(response));
                    }
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                deliver(delivery, callback, result);
            }
        });
    }

    private void deliver(Handler delivery, final Callback<T> callback, final Response<T> result) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
