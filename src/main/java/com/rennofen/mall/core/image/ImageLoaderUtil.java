/*
 * Static helpers around Glide for plain ImageViews. One loads a URL and shows the same drawable
 * while loading and on failure. The other two pause and resume all requests of the Glide manager
 * tied to a Context, for use while a list scrolls.
 */
package com.rennofen.mall.core.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 普通ImageView的图片加载，以及列表滑动时暂停/恢复加载
 */
public class ImageLoaderUtil {

    private ImageLoaderUtil() {
    }

    /**
     * 加载网络图片，加载中和加载失败时显示 placeholderResId
     */
    public static void loadImage(String url, ImageView imageView, @DrawableRes int placeholderResId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId);
        // The view's own context selects the Glide manager, so the load follows that page's
        // lifecycle.
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }
}
