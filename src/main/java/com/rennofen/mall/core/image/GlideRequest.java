/*
 * Chainable wrapper over a Glide RequestBuilder. Each setter applies its change to the wrapped
 * builder, stores the builder returned and returns this. into and submit hand the final builder to
 * Glide and return Glide's target, so a chain must end with one of them for the load to start.
 */
package com.rennofen.mall.core.image;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 对 Glide RequestBuilder 的包装：每个设置都交给 RequestBuilder，并返回自身以便链式调用
 */
public class GlideRequest<T> {

    private RequestBuilder<T> builder;

    GlideRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public GlideRequest<T> load(String string) {
        // The returned builder is stored, not discarded, so the change is kept even if Glide
        // returns a different instance.
        builder = builder.load(string);
        return this;
    }

    public GlideRequest<T> thumbnail(float sizeMultiplier) {
        builder = builder.thumbnail(sizeMultiplier);
        return this;
    }

    public GlideRequest<T> transition(TransitionOptions<?, ? super T> options) {
        builder = builder.transition(options);
        return this;
    }

    public <Y> GlideRequest<T> set(Option<Y> option, Y value) {
        // Wraps one option in a fresh RequestOptions; apply merges it with the options already on
        // the builder.
        builder = builder.apply(new RequestOptions().set(option, value));
        return this;
    }

    public GlideRequest<T> apply(RequestOptions options) {
        builder = builder.apply(options);
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        return builder.into(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        return builder.into(target);
    }

    public FutureTarget<T> submit() {
        return builder.submit();
    }
}
