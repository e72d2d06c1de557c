/*
 * Extends BaseActivity with swipe-back closing through BGASwipeBackHelper, pull-to-refresh and
 * load-more wiring, and CommonTitleBar click handling. onCreate builds the swipe helper before the
 * superclass onCreate, and both the back button and a finished swipe close the page through that
 * helper. It declares its own mLoadService, and its overrides of the LoadSir methods read and
 * write only that field. The refresh helpers and the title-bar helpers silently do nothing until
 * setRefreshLayout or setTitleBar has stored a non-null view.
 */
package com.rennofen.mall.core.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.rennofen.mall.core.R;
import com.rennofen.mall.core.utils.PermissionUtil;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>描述：基类Activity</>
 */
@SuppressWarnings("unused")
public abstract class BaseTopActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity<V, P>
        implements BGASwipeBackHelper.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Created in onCreate. onBackPressed and onSwipeBackLayoutExecuted dereference it, so they
     * rely on onCreate having run.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;                                          //实现侧滑返回
    /**
     * Hides the BaseActivity field of the same name. The overrides here set and read only this
     * one, so the inherited field stays null in these activities.
     */
    protected LoadService mLoadService;                                                     //指定界面显示
    /**
     * Stored by setRefreshLayout. Every refresh helper returns early while it is null.
     */
    protected RefreshLayout mRefreshLayout;                                                 //设置下拉刷新
    /**
     * Stored by setTitleBar. Every setTitleBar helper returns early while it is null.
     */
    protected CommonTitleBar mTitleBar;                                                     //常用TitleBar
    protected int refreshFlag;                                                              //刷新标记

    /**
     * 初始化SwipeBack
     */
    private void initSwipeBackFinish() {
        //实现侧滑返回
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsShadowAlphaGradient(false);
        mSwipeBackHelper.setIsNavigationBarOverlap(true);
    }

    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            // A back press during a swipe in progress is dropped, so the swipe and the back button
            // cannot both close the page.
            return;
        }
        // super.onBackPressed is not called, so the helper does the closing.
        mSwipeBackHelper.backward();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is built before the superclass onCreate, so it already exists for anything
        // that runs from there.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * 权限被永久拒绝时弹出前往设置的提示
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission is permanently denied, this asks the user to open settings instead of
        // requesting the permission again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionUtil.showAppSettingsDialog(this, getString(R.string.get_permission_tip));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Same flow as in BaseActivity: the platform handling runs first, then the results are
        // forwarded to PermissionUtil with this activity as the callback target.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Swipe-back is on for every subclass that does not override this.
     */
    @Override
    public boolean isSupportSwipeBack() {
        //默认支持侧滑返回
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        //正在滑动返回
    }

    @Override
    public void onSwipeBackLayoutCancel() {
        //滑动返回取消
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        //滑动返回完成
        mSwipeBackHelper.swipeBackward();
    }

    /**
     * TitleBar中Right部分回调
     */
    protected void onTitleBarRightClick(View v, int action, String extra) {
        // Does nothing by default. The listener from setTitleBar calls it for clicks on the right
        // text or right button, and subclasses override it to react.
        return;
    }

    /**
     * @param contextView      正文界面出View
     * @param onReloadListener 点击重试后回调
     * @param convertor        指定显示的View
     */
    @Override
    protected void setLoadService(View contextView, com.kingja.loadsir.callback.Callback.OnReloadListener onReloadListener, Convertor convertor) {
        // The three null callbacks route to the default LoadSir branch of this class's
        // six-argument override.
        this.setLoadService(contextView, onReloadListener, convertor, null, null, null);
    }

    /**
     * 设置RefreshLayout
     */
    protected void setRefreshLayout(RefreshLayout refreshLayout) {
        // Stored even when null, so passing null clears an earlier layout and turns the other
        // refresh helpers into no-ops.
        mRefreshLayout = refreshLayout;
        if (mRefreshLayout == null) {
            return;
        }
        // The default listeners end the refresh or load at once, so the indicator never keeps
        // spinning. setRefreshListener and setLoadMoreListener replace them.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * RefreshLayout是否允许下拉刷新
     */
    protected void setEnableRefresh(boolean isRefresh) {
        // Without a stored layout this call is silently ignored.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableRefresh(isRefresh);
    }

    /**
     * RefreshLayout是否允许上拉加载
     */
    protected void setEnableLoadMore(boolean isLoadMore) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableLoadMore(isLoadMore);
    }

    /**
     * RefreshLayout设置刷新监听器
     */
    protected void setRefreshListener(OnRefreshListener listener) {
        if (mRefreshLayout == null) {
            return;
        }
        // Replaces the default listener that ends the refresh at once.
        mRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * RefreshLayout设置加载监听器
     */
    protected void setLoadMoreListener(OnLoadMoreListener listener) {
        if (mRefreshLayout == null) {
            return;
        }
        // Replaces the default listener that ends the load at once.
        mRefreshLayout.setOnLoadMoreListener(listener);
    }

    /**
     * @param contextView      正文界面出View
     * @param onReloadListener 点击重试后回调
     * @param convertor        指定显示的View
     * @param loadingView      Loading占位View
     * @param errorView        Error占位View
     * @param emptyView        Empty占位View
     */
    @Override
    protected void setLoadService(View contextView, com.kingja.loadsir.callback.Callback.OnReloadListener onReloadListener, Convertor convertor,
            com.kingja.loadsir.callback.Callback loadingView, com.kingja.loadsir.callback.Callback errorView,
            com.kingja.loadsir.callback.Callback emptyView) {
        // Follows the same all-or-nothing rule as BaseActivity, but writes this class's own
        // mLoadService.
        if (loadingView != null && errorView != null && emptyView != null) {
            mLoadService = new LoadSir.Builder()
                    .addCallback(loadingView)
                    .addCallback(errorView)
                    .addCallback(emptyView)
                    .build()
                    .register(contextView, onReloadListener, convertor);
        } else {
            mLoadService = LoadSir.getDefault().register(contextView, onReloadListener, convertor);
        }
    }

    /**
     * 切换显示指定View
     */
    @Override
    protected void showLoadWithConvertor(int code) {
        // This is null until this class's setLoadService has run.
        if (mLoadService == null) {
            return;
        }
        mLoadService.showWithConvertor(code);
    }

    /**
     * 设置CommonTitleBar
     */
    protected void setTitleBar(final CommonTitleBar commonTitleBar) {
        // Stored even when null, so passing null clears the bar and disables every title-bar
        // helper.
        mTitleBar = commonTitleBar;
        if (mTitleBar == null) {
            return;
        }
        // A later call to setTitleBarClick replaces this listener, and with it the left-close
        // behaviour and the onTitleBarRightClick hook.
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // 左侧点击
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                    // The left text and the left button share one branch.
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        // The left text and the left button both close the page with the backward
                        // enter and exit animations.
                        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                        break;
                    // 右侧点击
                    case CommonTitleBar.ACTION_RIGHT_TEXT:
                    // The right text and the right button both go to the overridable hook, and
                    // extra is passed on unchanged.
                    case CommonTitleBar.ACTION_RIGHT_BUTTON:
                        onTitleBarRightClick(v, action, extra);
                        break;
                    // Any other action, such as a click in the center, is ignored here.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置CommonTitleBar
     */
    protected void setTitleBarClick(final CommonTitleBar.OnTitleBarListener listener) {
        // setTitleBar must have been called first.
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setListener(listener);
    }

    /**
     * 设置CommonTitleBar双击
     */
    protected void setTitleBarDoubleClick(final CommonTitleBar.OnTitleBarDoubleClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setDoubleClickListener(listener);
    }

    /**
     * 设置TitleBar左侧点击监听
     */
    protected void setTitleBarLeftClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getLeftCustomView().setOnClickListener(listener);
    }

    /**
     * 设置TitleBar左侧点击监听
     */
    protected void setTitleBarLeftCustomClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        // The id must belong to a view inside the left custom view, because findViewById returns
        // null otherwise and setting the listener then fails.
        mTitleBar.getLeftCustomView().findViewById(id).setOnClickListener(listener);
    }

    /**
     * 设置TitleBar中间点击监听
     */
    protected void setTitleBarCenterClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getCenterCustomView().setOnClickListener(listener);
    }

    /**
     * 设置TitleBar中间点击监听
     */
    protected void setTitleBarCenterClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        // The same precondition as the left-side version applies to the id within the center
        // custom view.
        mTitleBar.getCenterCustomView().findViewById(id).setOnClickListener(listener);
    }

    /**
     * 设置TitleBar右侧点击监听
     */
    protected void setTitleBarRightClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getRightCustomView().setOnClickListener(listener);
    }

    /**
     * 设置TitleBar右侧点击监听
     */
    protected void setTitleBarRightCustomClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        // The same precondition as the left-side version applies to the id within the right custom
        // view.
        mTitleBar.getRightCustomView().findViewById(id).setOnClickListener(listener);
    }
}
