/*
 * Static entry point that wraps Glide.with(context) in a GlideRequests, from which callers chain
 * load calls through GlideRequest.
 */
package com.rennofen.mall.core.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 的入口，写法同 Glide 生成的 GlideApp：GlideApp.with(context).load(...)....into(...)。
 * 这里不用注解处理器，直接委托给 Glide.with(context)。
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }
}
