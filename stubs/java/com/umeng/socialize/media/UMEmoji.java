/* Stand-in for UMeng share (com.umeng.socialize.media.UMEmoji): an emoji image (by path or URL) to share. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends UMImage {
    public UMEmoji(Context context, String path) {
        super(context, path);
    }
}
