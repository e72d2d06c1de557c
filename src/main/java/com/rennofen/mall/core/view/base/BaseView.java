package com.rennofen.mall.core.view.base;

import android.app.Activity;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * MVP 中 View 的基础接口：Presenter 通过它拿到页面、生命周期和提示
 */
public interface BaseView extends MvpView {

    /**
     * 当前页面所在的Activity
     */
    Activity getContextActivity();

    /**
     * 用于把请求绑定到页面生命周期
     */
    LifecycleProvider getLifecycleProvider();

    /**
     * 弹出提示
     */
    void showToast(String msg);
}
