/*
 * Supplies the loading layout and overrides onReloadEvent to report every tap as already handled.
 */
package com.rennofen.mall.mrb.widgets.LoadCallback;

import android.content.Context;
import android.view.View;

import com.rennofen.mall.mrb.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 加载中占位页：转圈加文字，加载过程中点击不触发重试
 */
public class LoadingViewCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_load_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
