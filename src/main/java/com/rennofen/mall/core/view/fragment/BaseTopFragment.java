/*
 * Adds title-bar, pull-to-refresh and load-state helpers to BaseLazyFragment, following the same
 * pattern as the dialog variant. Subclasses register their views through setTitleBar,
 * setRefreshLayout and setLoadService, which store them in fields. Every other helper returns
 * without effect while its field is still null. onCreateView chooses between the root view and the
 * LoadSir wrapper. The title bar's left action finishes the hosting activity with a backward slide
 * animation, and its right actions go to the overridable onTitleBarRightClick.
 */
package com.rennofen.mall.core.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.swipebacklayout.R;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 带TitleBar fragment
 *
 */
public abstract class BaseTopFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseLazyFragment<V, P> {

    /**
     * Null until one of the setLoadService overloads runs; its load layout then wraps the target
     * view and may become the view returned by onCreateView.
     */
    protected LoadService mLoadService;
    /**
     * Assigned only by setTitleBar and setRefreshLayout; until then, every title-bar and refresh
     * helper is a no-op.
     */
    CommonTitleBar mTitleBar;
    RefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // mLoadService is read right after this call, so a load service must already be registered
        // by this point for its layout to be returned.
        initOnCreateView(inflater,container,savedInstanceState);
        // With isMultiFragment false, the root view is returned even when a load service exists;
        // with it true, the wrapper is returned only if setLoadService has already run.
        if(!isMultiFragment()){
            return mRootView;
        }else{
            if(mLoadService == null){
                return mRootView;
            }else{
                return mLoadService.getLoadLayout();
            }
        }
    }

    /**
     * 是否开启Load机制
     */
    protected boolean isMultiFragment() {
        // Override to return true to have onCreateView return the LoadSir layout.
        return false;
    }

    /**
     * 设置是否允许加载更多
     */
    protected void setEnableLoadMore(boolean enable) {
        // Like the other refresh helpers, this does nothing until setRefreshLayout has stored a
        // layout.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableLoadMore(enable);
    }

    /**
     * 设置是否允许刷新
     */
    protected void setEnableRefresh(boolean enable) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableRefresh(enable);
    }

    /**
     * 设置加载更多监听
     */
    protected void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // Overwrites the default load-more listener from setRefreshLayout, so it must be called
        // after that method.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 设置加载框架
     *
     * @param callback 回调
     */
    protected void setLoadService(Callback.OnReloadListener callback, Convertor convertor) {
        // Targets mRootView, so the root view must already exist when this is called.
        setLoadService(mRootView, callback, convertor);
    }

    /**
     * 设置加载框架
     *
     * @param targetView target
     * @param callback   callback
     */
    protected void setLoadService(View targetView, Callback.OnReloadListener callback, Convertor convertor) {
        setLoadService(targetView, callback, convertor,null,null,null);
    }

    /**
     * 设置加载框架 拓展Callback，三个Callback都不为空时才使用自定义的Callback，否则使用默认配置
     *
     * @param targetView  target
     * @param callback    callback
     * @param successView callback
     * @param emptyView   callback
     * @param errorView   callback
     */
    protected void setLoadService(View targetView, Callback.OnReloadListener callback, Convertor convertor,Callback successView,Callback emptyView, Callback errorView) {
        // All three custom callbacks must be non-null; if any one is missing, the shared LoadSir
        // default configuration is used and the others are ignored.
        if(successView == null || emptyView == null || errorView == null){
            mLoadService = LoadSir.getDefault().register(targetView, callback, convertor);
        }else{
            // Builds a separate LoadSir instance holding just these three callbacks instead of
            // using the shared default.
            mLoadService = new LoadSir.Builder()
                    .addCallback(successView)
                    .addCallback(emptyView)
                    .addCallback(errorView)
                    .build()
                    .register(targetView, callback, convertor);
        }
    }

    /**
     * 设置加载框架 拓展Callback
     *
     * @param callback    callback
     * @param successView callback
     * @param emptyView   callback
     * @param errorView   callback
     */
    protected void setLoadService(Callback.OnReloadListener callback, Convertor convertor, Callback successView, Callback emptyView, Callback errorView) {
        // Custom-callback variant on mRootView; passing any null callback falls back to the
        // default LoadSir configuration.
        setLoadService(mRootView,callback, convertor, successView, emptyView, errorView);
    }

    /**
     * 使用convertor去调用具体的状态码显示Callback
     *
     * @param code 状态码
     */
    protected void showLoadWithConvertor(int code) {
        // Returns silently without a load service; otherwise the registered convertor maps the
        // code to the callback that is displayed.
        if (mLoadService == null) {
            return;
        }
        mLoadService.showWithConvertor(code);
    }

    protected void setRefreshLayout(RefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        if (mRefreshLayout == null) {
            return;
        }
        // These placeholders finish the refresh or load-more animation immediately, so a pull
        // never hangs before real listeners are installed through setRefreshListener or
        // setLoadMoreListener.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });

    }

    protected void setRefreshListener(OnRefreshListener onRefreshListener) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 设置通用titlebar
     *
     * @param cTitleBar TitleBar
     */
    protected void setTitleBar(CommonTitleBar cTitleBar) {
        this.mTitleBar = cTitleBar;
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

                // Left text or button finishes the hosting activity with the swipe-back backward
                // enter and exit animations; right text or button goes to onTitleBarRightClick;
                // center actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_TEXT || action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                }
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    onTitleBarRightClick(v, action, extra);
                }

            }
        });
    }


    /**
     * 重设TitleBar中间区域点击事件
     *
     * @param l 监听
     */
    protected void setTitleBarCenterClick(View.OnClickListener l) {
        if (mTitleBar == null) {
            return;
        }
        // Attaches directly to the center custom view, separately from the OnTitleBarListener
        // installed by setTitleBar.
        mTitleBar.getCenterCustomView().setOnClickListener(l);
    }

    /**
     * 重设TitleBar中间区域点击事件 如果有多个id 根据id判断点击事件
     *
     * @param l 监听
     */
    protected void setTitleBarCenterClick(int targetId,View.OnClickListener l) {
        if (mTitleBar == null) {
            return;
        }
        // targetId must name a view inside the center custom view.
        mTitleBar.getCenterCustomView().findViewById(targetId).setOnClickListener(l);
    }

    /**
     * 重设TitleBar点击事件 去掉封装事件
     */
    protected void setTitleBarClick(CommonTitleBar.OnTitleBarListener l) {
        if (mTitleBar == null) {
            return;
        }
        // Replaces the wrapper from setTitleBar, so the left action no longer finishes the
        // activity and onTitleBarRightClick is no longer called unless the new listener does so
        // itself.
        mTitleBar.setListener(l);
    }

    /**
     * 设置TitleBar双击事件
     */
    protected void setTitleBarDoubleClick(CommonTitleBar.OnTitleBarDoubleClickListener l) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setDoubleClickListener(l);
    }

    /**
     * 重设TitleBar left点击事件
     *
     * @param l 监听
     */
    protected void setTitleBarLeftClick(View.OnClickListener l) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getLeftCustomView().setOnClickListener(l);
    }

    /**
     * 重设TitleBar left点击事件 主要是target有多个id时，可以赋予点击监听
     *
     * @param targetId 响应id
     * @param l        监听
     */
    protected void setTitleBarLeftCustomClick(int targetId,View.OnClickListener l) {
        if (mTitleBar == null) {
            return;
        }
        // targetId must name a view inside the left custom view.
        mTitleBar.getLeftCustomView().findViewById(targetId).setOnClickListener(l);
    }

    /**
     * 重设TitleBar right点击事件
     *
     * @param l 监听
     */
    protected void setTitleBarRightClick(View.OnClickListener l) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getRightCustomView().setOnClickListener(l);
    }

    /**
     * 重设TitleBar right点击事件 主要是target有多个id时，可以赋予点击监听
     *
     * @param targetId 响应id
     * @param l        监听
     */
    protected void setTitleBarRightCustomClick(int targetId, View.OnClickListener l) {
        if (mTitleBar == null) {
            return;
        }
        // targetId must name a view inside the right custom view.
        mTitleBar.getRightCustomView().findViewById(targetId).setOnClickListener(l);
    }

    /**
     * TitleBar中的按钮点击事件回调
     *
     * @param v        view
     * @param action   type
     * @param extra    content
     */
    protected void onTitleBarRightClick(View v,int action,String extra) {

    }
}
