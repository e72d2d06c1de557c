/* Stand-in for PictureSelector (com.luck.picture.lib): opens the system gallery or camera for a result and turns
   the returned data into LocalMedia, cropping and compressing as the selection asked. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;

public final class PictureSelector {

    /** 裁剪时解码的长边上限 */
    private static final int MAX_SIDE = 1280;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, true);
    }

    /**
     * Reads the result of the last forResult: the picked Uris, or the camera's picture. Failing files are
     * left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel model = PictureSelectionModel.sLast;
        if (data == null || model == null) {
            return result;
        }
        Context context = model.mContext;
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        List<String> paths = new ArrayList<>();
        try {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    paths.add(toPath(context, clipData.getItemAt(i).getUri(), dir));
                }
            } else if (data.getData() != null) {
                paths.add(toPath(context, data.getData(), dir));
            } else {
                Bundle extras = data.getExtras();
                Object picture = extras == null ? null : extras.get("data");
                if (picture instanceof Bitmap) {
                    File file = newFile(dir, "camera");
                    writeJpeg((Bitmap) picture, file, 100);
                    paths.add(file.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The system picker may return several items even in single mode, so only the first is
        // kept here; PictureSelector's own screen lets the user choose just one.
        if (model.mSelectionMode == PictureConfig.SINGLE && paths.size() > 1) {
            paths = paths.subList(0, 1);
        }

        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            String source = path;
            try {
                // The crop is cut around the centre with no user input, unlike PictureSelector,
                // which opens its uCrop screen so the user chooses the area.
                if (model.mEnableCrop) {
                    File cut = crop(path, model.mAspectRatioX, model.mAspectRatioY, newFile(dir, "crop"));
                    if (cut != null) {
                        media.setCut(true);
                        media.setCutPath(cut.getAbsolutePath());
                        source = cut.getAbsolutePath();
                    }
                }
                if (model.mCompress) {
                    File compressed = Luban.with(context).load(Collections.singletonList(source))
                            .ignoreBy(model.mMinimumCompressSize).get().get(0);
                    media.setCompressed(true);
                    media.setCompressPath(compressed.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            result.add(media);
        }
        return result;
    }

    private static String toPath(Context context, Uri uri, File dir) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile(dir, "pick");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Cuts the largest centred part with the aspect x:y (the whole picture when no aspect is set).
     *
     * @return the cropped JPEG, or null when the file is not a picture
     */
    private static File crop(String path, int x, int y, File target) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x > 0 && y > 0) {
            if ((long) width * y > (long) height * x) {
                width = height * x / y;
            } else {
                height = width * y / x;
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        writeJpeg(cut, target, 90);
        return target;
    }

    private static File newFile(File dir, String prefix) {
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
