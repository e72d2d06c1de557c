/*
 * Handles push messages from the Umeng SDK and builds the notifications shown for them.
 * dealWithNotificationMessage hands a message to the default handling only when a user is logged
 * in, and then posts its text on RxBus. getNotification picks a style by builder_id.
 * CUSTOM_BUILDER_ID gets a RemoteViews layout on the fixed "client_b" channel. Other ids go to
 * buildNotification on API levels above M, and to the SDK default below that. On API O and higher,
 * buildNotification registers a new channel for each message. Before that, deleteStaleChannels
 * uses countNotificationsInChannel to remove old channels that no longer show anything.
 */
package com.rennofen.mall.mrb.base.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.hwangjr.rxbus.RxBus;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 处理友盟推送消息的到达以及通知栏展示
 */
public class MrbUmengMessageHandler extends UmengMessageHandler {
    /**
     * Log tag shared by all log calls in this handler.
     */
    private final static String TAG = MrbUmengMessageHandler.class.getSimpleName();
    /***
     * 设置自定义builder的 自定义builder_id
     */
    private static final int CUSTOM_BUILDER_ID = 0X1;



    /**
     * 删除不必要的channel
     * 若不少于5个channel，则删除其中没有通知的channel（当前channel除外）
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void deleteStaleChannels(NotificationManager notificationManager, String targetChannelId) {
        List<NotificationChannel> notificationChannels;
        notificationChannels = notificationManager.getNotificationChannels();
        // Pruning starts only once the app holds at least five channels, the new one not yet
        // included. With four channels the method returns at once, so a few idle channels are left
        // alone.
        if (notificationChannels == null || notificationChannels.size() < 5) {
            return;
        }
        for (NotificationChannel notificationChannel : notificationChannels) {
            // A channel without an id can't be counted or deleted by id, so it is skipped.
            if (notificationChannel.getId() == null) {
                continue;
            }
            String channelId = notificationChannel.getId();
            // The target channel is skipped so the channel the caller is about to use is never
            // removed.
            if (channelId.equals(targetChannelId)) {
                continue;
            }
            // An empty channel id makes the count -1, and such a channel is never deleted, because
            // only an exact 0 triggers deletion.
            int notificationNumbers = countNotificationsInChannel(notificationManager, channelId);
            Log.d(TAG, "删除channel，channelId=" + notificationChannel.getId() + "，notificationNumbers=" +
                    notificationNumbers);
            // Channels that still have an active notification are kept, so a notification on
            // screen never loses its channel. For example, with six channels of which two show
            // notifications and one is the target, three are deleted.
            if (notificationNumbers == 0) {
                notificationManager.deleteNotificationChannel(channelId);
                Log.d(TAG, "实际删除channel操作，channelId=" + notificationChannel.getId());
            }
        }
    }

    /**
     * Builds a standard notification from the message's title and text. On API O and higher it
     * creates a dedicated channel, and it plays the bundled reservation sound when the message's
     * sound field asks for it.
     */
    @NonNull
    private Notification buildNotification(Context context, UMessage umMessage) {
        String channelId;
        // Android fixes a channel's sound once the channel is created. A new channel per message,
        // named by the current millisecond, lets each message choose its own sound. Two messages
        // in the same millisecond would share an id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = System.currentTimeMillis() + "";
        }else {
            // Below API O the builder ignores the channel id, so a constant is enough.
            channelId = ("client_b");
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setContentTitle(umMessage.title)
                .setColor(Color.parseColor("#008bcc"))
                .setContentText(umMessage.text)
                .setWhen(System.currentTimeMillis())
                //自动取消通知
                .setAutoCancel(true)
                //true：通知不能取消，当前通知一直显示
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_app_logo);
        // Priority only matters below API O. From O onward the channel importance set below
        // decides.
        builder.setPriority(Notification.PRIORITY_DEFAULT);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                    .NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    channelId, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);

            // Any sound value that contains "reservation" selects the raw reservation resource.
            // Otherwise the channel keeps the system default sound.
            if (!TextUtils.isEmpty(umMessage.sound) && umMessage.sound.contains("reservation")) {
                channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" +
                                R.raw.reservation),
                        Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }
            // Old channels are pruned before the new one is registered, so the new channel is not
            // yet present when the count of at least five is taken.
            if (notificationManager != null) {
                deleteStaleChannels(notificationManager, channelId);
                notificationManager.createNotificationChannel(channel);
            }
        } else {
            // Below API O the sound is set on the notification itself, because there are no
            // channels.
            if (!TextUtils.isEmpty(umMessage.sound) && umMessage.sound.contains("reservation")) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" +
                        R.raw.reservation));
            }
        }
        return builder.build();
    }

    /**
     * 自定义消息的回调方法
     */
    @Override
    public void dealWithCustomMessage(final Context context, final
                                      UMessage msg) {
        // Custom (non-display) messages only get the SDK default handling plus a log line.
        super.dealWithCustomMessage(context, msg);
        Log.d(TAG, "dealWithCustomMessage: 自定义消息:" + msg.custom + "title = " + msg.title);
    }

    /**
     * 接收通知的回调方法，通知送达时会回调此方法
     * 仅在已登录时交给默认处理进行展示，并把通知文字交给首页语音播报
     */
    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.d(TAG, "dealWithNotificationMessage: 通知送达时会回调:" + msg.custom + "title = " + msg.title);
        // When no user is logged in, the notification is neither shown nor posted on the bus.
        if (UserUtils.isLogin()) {
            super.dealWithNotificationMessage(context, msg);
            // Subscribers registered for the tag "BUS_TAG_UMPUSH_MESSAGE" receive the plain
            // message text, not the UMessage.
            RxBus.get().post("BUS_TAG_UMPUSH_MESSAGE", msg.text);
        }
    }


    /**
     * 自定义通知栏样式的回调方法
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Log.e(TAG, "getNotification自定义通知栏样式的回调方法" + msg.custom + "title = " + msg.title);
        // builder_id comes from the push payload. Only the value 1 selects the custom layout.
        switch (msg.builder_id) {
            case CUSTOM_BUILDER_ID:
                Notification.Builder builder = new Notification.Builder(context);
                // The custom layout fills the title, the text and a large icon taken from the
                // SDK's getLargeIcon.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);
                // On API O and higher the notification needs a channel. Creating "client_b" again
                // with the same id doesn't add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                            .NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(new NotificationChannel(
                                "client_b", "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
                    }
                    builder.setChannelId("client_b");
                }

                return builder.getNotification();
            default:
                // API levels above M (24 and up) use buildNotification. M and below fall through
                // to the SDK default.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    return buildNotification(context, msg);
                }
            return super.getNotification(context, msg);
        }
    }


    /**
     * 计算频道下通知的数量
     *
     * @return 通知数量，参数无效时返回-1
     */

    @RequiresApi(api = Build.VERSION_CODES.O)
    private int countNotificationsInChannel(NotificationManager notificationManager, String
            notificationChannelId) {
        // -1 marks invalid input, so callers can tell it apart from a real count of 0.
        if (notificationManager == null || TextUtils.isEmpty(notificationChannelId)) {
            return -1;
        }
        int notificationNumbers = 0;

        // Only this app's active notifications are returned, so other apps never affect the count.
        StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
        for (int i = 0; i < statusBarNotifications.length; i++) {
            Notification notification = statusBarNotifications[i].getNotification();
            // A notification without a channel id never matches, because the comparison starts
            // from the non-empty id.
            if (notification != null && notificationChannelId.equals(notification.getChannelId())) {
                notificationNumbers++;
            }
        }
        return notificationNumbers;
    }

}
