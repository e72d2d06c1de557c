/* Stand-in for Tencent UGC SDK (com.tencent.ugc.TXVideoEditConstants): a placement rectangle (fractions of the frame) and a video file's info. */
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {

    public static class TXRect {
        public float x;
        public float y;
        public float width;
    }

    public static class TXVideoInfo {
        /** Milliseconds. */
        public long duration;
        public int width;
        public int height;
        public int bitrate;
        public long fileSize;
        public Bitmap coverImage;
    }
}
