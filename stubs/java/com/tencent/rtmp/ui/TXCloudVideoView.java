/* Stand-in for Tencent LiteAV (com.tencent.rtmp.ui.TXCloudVideoView): a plain FrameLayout that holds the player's video surface. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private TextureView videoView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addVideoView(TextureView view) {
        removeVideoView();
        videoView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    /** There is no touch-focus indicator in this stand-in. */
    public void removeFocusIndicatorView() {
    }

    /** The SDK's debug log overlay; not shown here. */
    public void setLogText(Bundle status, Bundle event, int eventId) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeVideoView();
    }
}
