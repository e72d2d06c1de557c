/* Stand-in for XUpdate (com.xuexiang.xupdate._XUpdate): reports update errors (logged). */
package com.xuexiang.xupdate;

import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;

public final class _XUpdate {
    private static final String TAG = "XUpdate";

    private _XUpdate() {
    }

    public static void onUpdateError(int code) {
        onUpdateError(code, null);
    }

    /**
     * This stub only logs the error, unlike XUpdate, which passes it to its failure listener.
     */
    public static void onUpdateError(int code, String message) {
        Log.e(TAG, "code=" + code + " " + new UpdateError(code, message));
    }
}
