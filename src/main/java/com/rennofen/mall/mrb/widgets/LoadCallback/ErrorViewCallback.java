/*
 * Supplies only the error layout; reload handling is left to Callback's default onReloadEvent.
 */
package com.rennofen.mall.mrb.widgets.LoadCallback;

import com.rennofen.mall.mrb.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 加载失败占位页：点击后交给页面的 OnReloadListener 重新加载
 */
public class ErrorViewCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_load_error;
    }
}
