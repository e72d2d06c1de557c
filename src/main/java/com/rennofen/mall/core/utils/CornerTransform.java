/*
 * Glide bitmap transformation that center-crops the loaded image to the aspect ratio of the
 * requested output size and paints it with rounded corners through a bitmap shader. The radius is
 * given in output pixels and is rescaled to the size of the crop. setExceptCorner can make chosen
 * corners square by painting over them a second time. The radius and the four corner flags also
 * feed the disk cache key, so differently configured instances cache their results separately.
 */
package com.rennofen.mall.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 圆角图片处理
 */
public class CornerTransform implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius;

    /**
     * Each true flag keeps that corner square; all start false, which gives four rounded corners.
     */
    private boolean exceptTopLeft, exceptTopRight, exceptBottomLeft, exceptBottomRight;

    /**
     * Takes Glide's shared bitmap pool so output bitmaps can be reused and later handed back
     * through the returned resource.
     */
    public CornerTransform(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    private String getClassName() {
        return CornerTransform.class.getName();
    }

    /**
     * 设置特殊圆角
     */
    public void setExceptCorner(boolean lt, boolean tr, boolean lb, boolean rb) {
        exceptTopLeft = lt;
        exceptTopRight = tr;
        exceptBottomLeft = lb;
        exceptBottomRight = rb;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // 计算缩放比例
        int width;
        int height;
        // Picks the largest crop of the source that has the output's aspect ratio. For a 400x300
        // source and a 200x100 target, scale is 0.5, giving a 400x200 crop. For a 400x150 source,
        // the height of 200 overflows, so the crop becomes 150 high and 300 wide.
        if (outWidth > outHeight) {
            float scale = outHeight / (float) outWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * scale);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float scale = outWidth / (float) outHeight;
            width = (int) (source.getHeight() * scale);
            height = source.getHeight();
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            // Square output: crop both sides to the shorter source side.
            width = Math.min(sourceWidth, sourceHeight);
            height = Math.min(sourceWidth, sourceHeight);
        }

        // The crop is later scaled to the output size, so the radius is scaled by crop height over
        // output height; a radius of 10 with a 200-high crop for a 100-high target becomes 20.
        float radius = this.radius * (float) height / outHeight;

        // Reuses a pooled bitmap of the crop size when one exists, otherwise allocates a new one.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (null == bitmap) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Shifts the shader by half the surplus on each axis so the crop is centered; in the
        // 400x300 to 400x200 case, dy is 50.
        int dx = (sourceWidth - width) / 2;
        int dy = (sourceHeight - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix mMatrix = new Matrix();
            mMatrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(mMatrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Fills the whole canvas as a rounded rectangle painted with the shifted source.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 特殊圆角
        if (exceptTopLeft) {
            // This and the following checks repaint a radius-sized square with the same shader
            // over the rounded corner, so that corner ends up square.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (exceptBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (exceptBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wraps the new bitmap together with the pool so Glide can recycle it when the resource is
        // released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface; any change of radius or corner flags yields a
        // different cache key.
        messageDigest.update((getClassName() + radius + exceptTopLeft + exceptTopRight
                + exceptBottomLeft + exceptBottomRight).getBytes(CHARSET));
    }
}
