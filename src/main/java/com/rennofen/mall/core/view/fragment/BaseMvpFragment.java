package com.rennofen.mall.core.view.fragment;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

/**
 * Mvp Fragment
 *
 */
abstract class BaseMvpFragment<V extends BaseView,P extends BasePresenter<V>> extends MvpFragment<V,P> {
    /**
     * 根据一定的逻辑判断 onCreateView时 view实例的初始化生成
     *
     * @param savedInstanceState bundle
     */
    protected abstract boolean initView(@Nullable Bundle savedInstanceState);

    /**
     * 设置界面view实例的触发事件
     */
    protected abstract void initEvent();

    /**
     * 设置初始化view之后初始化或是获取必要的参数集合
     */
    public abstract void obtainData();

    /**
     * 设置布局文件
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 设置是否注册eventBus
     */
    public abstract boolean isRegisterEventBus();

    /**
     * 启动activity
     *
     * @param targetActivity  target
     * @param bundle bundle
     */
    public abstract void startActivity(@NonNull Class<?> targetActivity, @Nullable Bundle bundle);

    /**
     * 启动activity并等待返回结果
     *
     * @param targetActivity target
     * @param bundle         bundle
     * @param requestCode    code
     */
    public abstract void startActivityForResult(@NonNull Class<?> targetActivity, @Nullable Bundle bundle, @IntRange(from = 1L) int requestCode);
}
