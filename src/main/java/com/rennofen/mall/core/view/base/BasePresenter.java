package com.rennofen.mall.core.view.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

/**
 * Presenter 基类。getView() 在页面 attach 之后、detach 之前可用，
 * 请求通过 getView().getLifecycleProvider() 绑定页面生命周期，页面销毁后不再回调。
 */
public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

}
