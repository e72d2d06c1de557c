/* Stand-in for UMeng share (com.umeng.socialize.ShareAction): open() shows a plain share board with a button per platform of the display list; tapping one shares there. share() reports the outcome to the listener given (setCallback): onStart, then onResult for the platform. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<BaseMediaObject> medias = new ArrayList<>();
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        medias.add(media);
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        Collections.addAll(medias, images);
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        // Only the background colour is taken from config, and each platform is a plain text row
        // without the library's icons.
        LinearLayout platforms = new LinearLayout(activity);
        platforms.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog board = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setView(platforms)
                .setNegativeButton("取消", null)
                .create();
        for (final SHARE_MEDIA one : displayList) {
            TextView button = new TextView(activity);
            button.setText(one.getShowWord());
            button.setPadding(48, 32, 48, 32);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    setPlatform(one);
                    share();
                }
            });
            platforms.addView(button);
        }
        board.show();
        board.getWindow().setBackgroundDrawable(new ColorDrawable(config.getShareboardBackgroundColor()));
    }

    /** Shares to the set platform; the result comes back on the main thread after this returns. */
    public void share() {
        // Nothing is shared: text and media go unused, and onResult always follows onStart,
        // whereas the library opens the platform's client and can report onError or onCancel.
        final SHARE_MEDIA target = platform != null ? platform
                : (displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onResult(target);
            }
        });
    }
}
