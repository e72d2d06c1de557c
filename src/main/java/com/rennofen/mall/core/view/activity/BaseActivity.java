/*
 * An abstract MVP activity base that adds LoadSir placeholder switching, short toasts and
 * EasyPermissions result handling. It also returns itself as both the context activity and the
 * lifecycle provider. A subclass registers its content view through setLoadService before calling
 * showLoadWithConvertor. Until then the switch does nothing. Permission results go from
 * onRequestPermissionsResult to PermissionUtil, and a permanent denial leads to a dialog that
 * points to the app settings.
 */
package com.rennofen.mall.core.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.rennofen.mall.core.R;
import com.rennofen.mall.core.utils.PermissionUtil;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@SuppressWarnings("unused")
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends TTBaseActivity<V, P> implements BaseView,
        EasyPermissions.PermissionCallbacks {

    /**
     * Set by setLoadService and null until then, which makes showLoadWithConvertor a no-op.
     */
    protected LoadService mLoadService;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Marked CallSuper, so subclasses that override onCreate must still call this.
        super.onCreate(savedInstanceState);
    }

    @Override
    boolean isRegisterEventBus() {
        // Keeps the parent's answer. It is package-private, so only classes in this package can
        // override it.
        return super.isRegisterEventBus();
    }

    /**
     * @param contextView      正文界面出View
     * @param onReloadListener 点击重试后回调
     * @param convertor        指定显示的View
     */
    protected void setLoadService(View contextView, com.kingja.loadsir.callback.Callback.OnReloadListener onReloadListener, Convertor convertor) {
        // The three null callbacks select the default LoadSir configuration in the six-argument
        // overload.
        this.setLoadService(contextView, onReloadListener, convertor, null, null, null);
    }

    /**
     * @param contextView      正文界面出View
     * @param onReloadListener 点击重试后回调
     * @param convertor        指定显示的View
     * @param loadingView      Loading占位View
     * @param errorView        Error占位View
     * @param emptyView        Empty占位View
     */
    protected void setLoadService(View contextView, com.kingja.loadsir.callback.Callback.OnReloadListener onReloadListener, Convertor convertor,
            com.kingja.loadsir.callback.Callback loadingView, com.kingja.loadsir.callback.Callback errorView,
            com.kingja.loadsir.callback.Callback emptyView) {
        // A custom LoadSir is built only when all three callbacks are given. If any one of them is
        // null, all of them are ignored and the default is used.
        if (loadingView != null && errorView != null && emptyView != null) {
            mLoadService = new LoadSir.Builder()
                    .addCallback(loadingView)
                    .addCallback(errorView)
                    .addCallback(emptyView)
                    .build()
                    .register(contextView, onReloadListener, convertor);
        } else {
            // Registers the view with the app-wide default LoadSir configuration.
            mLoadService = LoadSir.getDefault().register(contextView, onReloadListener, convertor);
        }
    }

    /**
     * 切换显示指定View
     */
    protected void showLoadWithConvertor(int code) {
        if (mLoadService == null) {
            return;
        }
        // The convertor given at registration turns this code into the placeholder that is shown.
        mLoadService.showWithConvertor(code);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Granted permissions need no extra handling here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * 权限被永久拒绝时弹出前往设置的提示
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when at least one denied permission is permanently
        // denied. An ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionUtil.showAppSettingsDialog(this, getString(R.string.get_permission_tip));
        }
    }

    /**
     * EasyPermissions.PermissionCallbacks
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs the platform handling first, then forwards the results to PermissionUtil with this
        // activity as the callback target, so onPermissionsGranted and onPermissionsDenied receive
        // them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public Activity getContextActivity() {
        // The activity serves as its own context for the view interface.
        return this;
    }

    /**
     * MvpActivity 与LifeCycle委托
     */
    @Nullable
    @Override
    public LifecycleProvider getLifecycleProvider() {
        // BaseActivity does not declare LifecycleProvider itself, so returning this depends on a
        // superclass implementing it.
        return this;
    }
}
