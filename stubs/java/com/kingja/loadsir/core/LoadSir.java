/* Stand-in for LoadSir (com.kingja.loadsir): holds the registered state views and wraps a target view in a
 * LoadLayout that switches between them. */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir sDefault;

    private final List<Callback> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = new ArrayList<>(builder.callbacks);
        mDefaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new Builder().build();
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts the target view inside a LoadLayout that takes its place in the parent; the layout starts on the
     * default state (the content when none is set).
     */
    public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        View view = (View) target;
        LoadLayout layout = new LoadLayout(view, onReloadListener);
        for (Callback callback : mCallbacks) {
            layout.addCallback(callback);
        }
        layout.showCallback(mDefaultCallback != null ? mDefaultCallback : SuccessCallback.class);
        return new LoadService<>(layout, convertor);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        /** Makes this configuration the app-wide default. */
        public void commit() {
            sDefault = new LoadSir(this);
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
