/*
 * Glide bitmap transformation that averages each ARGB channel over a window of 2*radius+1 pixels,
 * first along rows and then along columns, giving a separable box blur. The output keeps the
 * source size; outWidth and outHeight are not used. equals, hashCode and updateDiskCacheKey depend
 * only on radius, so instances with the same radius share memory and disk cache entries.
 */
package com.rennofen.mall.core.image;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 高斯模糊的近似：横向、纵向各做一次均值模糊（box blur），radius 为像素半径
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.rennofen.mall.core.image.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A pooled bitmap may hold old pixels, but setPixels below overwrites every pixel.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = getPixels(toTransform);
        int[] temp = new int[pixels.length];
        // 横向模糊写入 temp，纵向模糊写回 pixels
        blur(pixels, temp, width, height, 1, width);
        blur(temp, pixels, height, width, width, 1);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int[] getPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /**
     * 沿一个方向做均值模糊
     *
     * @param length    每条线的像素数
     * @param lines     线的条数
     * @param step      线内相邻像素的下标间隔
     * @param lineStep  相邻两条线起点的下标间隔
     */
    private void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer samples. With
                // radius 2, pixel 0 uses indices 0..2 and count is 3.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int j = from; j <= to; j++) {
                    int color = in[start + j * step];
                    a += (color >>> 24) & 0xff;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                // Integer division truncates each channel. With radius 1 and red values 10, 20 and
                // 61, the middle pixel gets 91/3 = 30. Radius 0 gives count 1 and copies the
                // input.
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, which keeps hashCode consistent with equals.
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Radius is appended as 4 big-endian bytes, so each radius produces a different disk cache
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
