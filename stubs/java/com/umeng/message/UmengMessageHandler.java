/* Stand-in for UMeng push (com.umeng.message.UmengMessageHandler): handles an arriving message; notifications are posted with NotificationManager. */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static final String TAG = "UmengMessageHandler";
    private static int notificationId = 1;

    /** Entry for an arriving message: custom messages and notifications go to their own hooks. */
    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.d(TAG, "custom message: " + msg.custom);
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // Unlike the library, posting here ignores builder_id, the message sound and PushAgent's
        // light, sound and vibrate settings.
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && manager != null) {
            manager.notify(notificationId++, notification);
        }
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new NotificationCompat.Builder(context, "umeng_push")
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setSmallIcon(getSmallIconId(context, msg))
                .setLargeIcon(getLargeIcon(context, msg))
                .setAutoCancel(true)
                .build();
    }

    public int getSmallIconId(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
    }
}
