/* Stand-in for Tencent location SDK (com.tencent.map.geolocation.TencentLocationManager): there is no location service here, so a request is answered with "no location" (ERROR_UNKNOWN) on the given looper. */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TencentLocationManager {
    private static TencentLocationManager instance;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Returns 0 (request accepted); the listener is then told that no fix is available. */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "location service not available");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
    }
}
