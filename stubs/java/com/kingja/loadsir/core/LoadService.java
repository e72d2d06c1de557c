/* Stand-in for LoadSir (com.kingja.loadsir): the handle a page keeps to switch its registered view between states. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService<T> {

    private final LoadLayout mLoadLayout;
    private final Convertor<T> mConvertor;

    LoadService(LoadLayout loadLayout, Convertor<T> convertor) {
        mLoadLayout = loadLayout;
        mConvertor = convertor;
    }

    public void showCallback(Class<? extends Callback> callback) {
        mLoadLayout.showCallback(callback);
    }

    public void showSuccess() {
        mLoadLayout.showCallback(SuccessCallback.class);
    }

    /** Shows the state that the convertor maps the value to. */
    public void showWithConvertor(T t) {
        if (mConvertor == null) {
            throw new IllegalArgumentException("You haven't set the Convertor.");
        }
        mLoadLayout.showCallback(mConvertor.map(t));
    }

    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
