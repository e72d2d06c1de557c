/*
 * Wraps a Glide RequestManager and turns each call into a GlideRequest. The load overloads produce
 * Drawable requests. asBitmap and asFile choose the decoded type before a source is given through
 * GlideRequest.load.
 */
package com.rennofen.mall.core.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;

import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * 对 Glide RequestManager 的包装，返回可链式设置的 GlideRequest
 */
public class GlideRequests {

    private final RequestManager requestManager;

    GlideRequests(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public GlideRequest<Drawable> load(@DrawableRes int resourceId) {
        return new GlideRequest<>(requestManager.load(resourceId));
    }

    public GlideRequest<Drawable> load(Uri uri) {
        return new GlideRequest<>(requestManager.load(uri));
    }

    public GlideRequest<Drawable> load(String string) {
        return new GlideRequest<>(requestManager.load(string));
    }

    /**
     * No source is set yet; call load on the result.
     */
    public GlideRequest<Bitmap> asBitmap() {
        return new GlideRequest<>(requestManager.asBitmap());
    }

    public GlideRequest<File> asFile() {
        return new GlideRequest<>(requestManager.asFile());
    }
}
