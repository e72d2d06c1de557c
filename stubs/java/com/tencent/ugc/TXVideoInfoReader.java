/* Stand-in for Tencent UGC SDK (com.tencent.ugc.TXVideoInfoReader): reads a video's length, size and first frame with MediaMetadataRetriever; what cannot be read stays 0 / null. */
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;
    private final Context context;

    private TXVideoInfoReader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader(context);
        }
        return instance;
    }

    /** path is a file path or a content:// URI. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
                info.fileSize = new File(path).length();
            }
            info.duration = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.bitrate = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            info.coverImage = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            // not a readable video: the info stays empty
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        return info;
    }

    private static long number(String value) {
        return value == null ? 0 : Long.parseLong(value.trim());
    }
}
