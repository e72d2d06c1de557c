/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.component.face.FaceManager): TUIKit's emoji pictures are not here, so "[name]" codes stay as text. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Bitmap;
import android.widget.TextView;

public class FaceManager {

    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        textView.setText(content);
    }

    /** The picture for an emoji code such as "[微笑]"; none here. */
    public static Bitmap getEmoji(String name) {
        return null;
    }
}
