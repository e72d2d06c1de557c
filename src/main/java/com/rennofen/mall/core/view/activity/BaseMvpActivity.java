/*
 * An abstract base on top of Mosby's MvpActivity that only declares hooks for subclasses: data
 * loading, the layout id, view and event setup, a tag, helpers for starting activities and whether
 * to register with EventBus. It holds no state and no behaviour of its own.
 */
package com.rennofen.mall.core.view.activity;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

/**
 * The class is package-private, as is isRegisterEventBus, so it can only be extended directly, and
 * that method can only be overridden, from this package.
 */
@SuppressWarnings("unused")
abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<V, P> {

    /**
     * 获取数据
     */
    public abstract void obtainData();

    /**
     * 返回layout中值
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化界面
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    /**
     * 返回TAG
     */
    public abstract String getTag();

    /**
     * 启动Activity
     */
    public abstract void startActivity(@NonNull Class<?> clz, @Nullable Bundle bundle);

    /**
     * 启动Activity
     */
    public abstract void startActivityForResult(@NonNull Class<?> clz, @Nullable Bundle bundle, @IntRange(from = 1L) int requestCode);

    /**
     * 是否注册EventBus
     */
    abstract boolean isRegisterEventBus();
}
