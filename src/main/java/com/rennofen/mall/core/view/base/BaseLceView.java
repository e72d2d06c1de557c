package com.rennofen.mall.core.view.base;

/**
 * Loading-Content-Error 页面：加载中、显示内容、显示错误，以及重新加载
 *
 * @param <M> 显示的数据类型
 */
public interface BaseLceView<M> extends BaseView {

    /**
     * 显示加载中
     *
     * @param pullToRefresh 是否下拉刷新
     */
    void showLoading(boolean pullToRefresh);

    /**
     * 显示内容
     *
     * @param pullToRefresh 是否下拉刷新
     * @param data          数据
     */
    void showContent(boolean pullToRefresh, M data);

    /**
     * 显示错误
     *
     * @param pullToRefresh 是否下拉刷新
     * @param errorCode     错误码
     * @param msg           错误信息
     */
    void showError(boolean pullToRefresh, int errorCode, String msg);

    /**
     * 加载数据
     *
     * @param pullToRefresh true 为刷新（第一页），false 为加载更多
     */
    void loadData(boolean pullToRefresh);
}
