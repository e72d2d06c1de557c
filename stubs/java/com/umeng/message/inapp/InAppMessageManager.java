/* Stand-in for UMeng push (com.umeng.message.inapp.InAppMessageManager): no in-app card is ever delivered here, so a card closes at once. */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {
    private static InAppMessageManager instance;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
        if (callback != null) {
            callback.onClose();
        }
    }
}
