/*
 * Abstract base Activity that pushes each lifecycle callback into a BehaviorSubject and exposes it
 * as an RxLifecycle LifecycleProvider on top of the MVP base class. onDestroy reverses the bus
 * registrations and view binding made in onCreate. CREATE, START and RESUME are emitted after
 * super, while PAUSE, STOP and DESTROY are emitted before super, so bound streams end before the
 * Activity is torn down.
 */
package com.rennofen.mall.core.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.rennofen.mall.core.utils.EventBusUtils;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity 基类：Mosby MVP + RxLifecycle。
 * onCreate 中依次：设置布局、绑定 ButterKnife、注入 ARouter 参数、注册 RxBus（及按需注册 EventBus）、
 * initView、initEvent、obtainData。
 */
@SuppressWarnings("unused")
public abstract class TTBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpActivity<V, P>
        implements LifecycleProvider<ActivityEvent> {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a transformer made
     * mid-life starts from the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder mUnbinder;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Mosby 在这里创建 Presenter 并 attach 本页面
        super.onCreate(savedInstanceState);
        // Emitted before the view setup, so streams bound in initView or obtainData already see
        // CREATE.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife looks up the views of the layout just
        // set.
        mUnbinder = ButterKnife.bind(this);
        // Injected before the init hooks, so routed extras are in their fields when initialization
        // reads them.
        ARouter.getInstance().inject(this);
        // Registered before any init hook and unregistered in onDestroy.
        RxBus.get().register(this);
        // isRegisterEventBus is read in both onCreate and onDestroy, so it must return the same
        // value each time for registration and unregistration to pair up.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        initView(savedInstanceState);
        initEvent();
        obtainData();
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Emitted before super, so work bound to PAUSE, such as a stream started in onResume,
        // stops before the base class handles the pause.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // DESTROY goes out first, so bound streams end before the views they might touch are
        // unbound.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        RxBus.get().unregister(this);
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 初始化事件，默认无
     */
    @Override
    protected void initEvent() {
    }

    /**
     * 默认不注册 EventBus
     */
    @Override
    boolean isRegisterEventBus() {
        return false;
    }

    public String getResourceString(@StringRes int id) {
        return getResources().getString(id);
    }

    public int getResourceColor(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void startActivity(@NonNull Class<?> clz, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(@NonNull Class<?> clz, @Nullable Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers push their own into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a stream at the event opposite to the current one. Bound after RESUME it ends at
        // PAUSE, after START at STOP, after CREATE at DESTROY. Binding after DESTROY fails.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
