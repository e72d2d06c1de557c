/* Stand-in for Luban (top.zibin.luban): compresses images by decoding them scaled down and writing JPEG copies. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    /** 压缩后长边不超过的像素数 */
    private static final int MAX_SIDE = 1280;
    /** JPEG 质量 */
    private static final int QUALITY = 60;

    private final File mTargetDir;
    private final List<String> mPaths;
    private final int mIgnoreByKb;

    private Luban(Builder builder) {
        mTargetDir = new File(builder.mContext.getCacheDir(), "luban_disk_cache");
        mPaths = builder.mPaths;
        mIgnoreByKb = builder.mIgnoreByKb;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private List<File> compressAll() throws IOException {
        List<File> result = new ArrayList<>();
        for (String path : mPaths) {
            result.add(compress(new File(path)));
        }
        return result;
    }

    /**
     * Files of at most ignoreBy KB, and files that don't decode as an image, are kept as they are.
     */
    private File compress(File source) throws IOException {
        if (source.length() <= mIgnoreByKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        if (!mTargetDir.exists() && !mTargetDir.mkdirs()) {
            throw new IOException("cannot create " + mTargetDir);
        }
        File target = new File(mTargetDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {

        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreByKb = 100;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        /**
         * @param size in KB; files that are no bigger are not compressed
         */
        public Builder ignoreBy(int size) {
            mIgnoreByKb = size;
            return this;
        }

        /**
         * Compresses on the calling thread (call it off the main thread).
         *
         * @return one file per loaded path, in order
         */
        public List<File> get() throws IOException {
            return new Luban(this).compressAll();
        }
    }
}
