/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.module.VideoGenerateKit): "generates" the edited video by copying it whole into the app's storage (there is no encoder here, so no cut and no burnt-in watermark) and writes a cover from its first frame (a plain grey picture when none can be read). */
package com.tencent.qcloud.ugckit.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.module.editer.WaterMarkConfig;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.ugc.TXVideoEditConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoGenerateKit {
    private static final VideoGenerateKit INSTANCE = new VideoGenerateKit();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WaterMarkConfig waterMark;
    private boolean saveToDCIM;
    private OnUpdateUIListener listener;
    private String videoOutputPath;
    private String coverPath;
    private volatile boolean cancelled;

    public static VideoGenerateKit getInstance() {
        return INSTANCE;
    }

    public void setWaterMark(WaterMarkConfig config) {
        waterMark = config;
    }

    /** Only the app's own copy is written by this stand-in. */
    public void saveVideoToDCIM(boolean save) {
        saveToDCIM = save;
    }

    public void setOnUpdateUIListener(OnUpdateUIListener listener) {
        this.listener = listener;
    }

    public String getVideoOutputPath() {
        return videoOutputPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void startGenerate() {
        Context context = UGCKit.getAppContext();
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, "TXUGC");
        dir.mkdirs();
        long stamp = System.currentTimeMillis();
        final File output = new File(dir, "TXUGC_" + stamp + ".mp4");
        final File cover = new File(dir, "TXUGC_" + stamp + ".jpg");
        final String input = VideoEditerSDK.getInstance().getVideoPath();
        final TXVideoEditConstants.TXVideoInfo info = VideoEditerSDK.getInstance().getTXVideoInfo();
        // The listener is taken now, so a later setOnUpdateUIListener call doesn't redirect a run
        // that has already started.
        final OnUpdateUIListener target = listener;
        videoOutputPath = output.getAbsolutePath();
        coverPath = cover.getAbsolutePath();
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(input, output, target);
                    if (cancelled) {
                        // A stop that lands after the last chunk still takes this branch, so the
                        // finished copy is deleted and onUICancel is called instead of
                        // onUIComplete.
                        output.delete();
                        post(target, 0, null, true);
                        return;
                    }
                    writeCover(info == null ? null : info.coverImage, cover);
                    post(target, 0, "视频生成成功", false);
                } catch (IOException e) {
                    post(target, -1, "视频生成失败：" + e.getMessage(), false);
                }
            }
        }, "VideoGenerate").start();
    }

    public void stopGenerate() {
        cancelled = true;
    }

    private void copy(String input, File output, final OnUpdateUIListener target) throws IOException {
        File source = new File(input);
        final long total = source.length();
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(output);
        try {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int len;
            // Cancelling is checked once per 64 KB chunk rather than inside an encoder. For
            // example, a 1 MB file gives 16 progress posts of 0.0625 each, and a stop takes effect
            // at the next chunk.
            while (!cancelled && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                final float progress = total > 0 ? (float) done / total : 1f;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onUIProgress(progress);
                        }
                    }
                });
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /** Writes the frame as a JPEG cover; a plain grey picture when there is no frame. */
    public static void writeCover(Bitmap frame, File cover) throws IOException {
        Bitmap picture = frame;
        if (picture == null) {
            picture = Bitmap.createBitmap(270, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.DKGRAY);
        }
        OutputStream out = new FileOutputStream(cover);
        try {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    private void post(final OnUpdateUIListener target, final int retCode, final String descMsg, final boolean cancel) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (cancel) {
                    target.onUICancel();
                } else {
                    target.onUIComplete(retCode, descMsg);
                }
            }
        });
    }
}
