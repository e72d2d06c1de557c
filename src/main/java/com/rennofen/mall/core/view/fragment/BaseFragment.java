/*
 * Base class for MVP fragments that also acts as its own RxLifecycle provider, so the presenter
 * can bind streams to the fragment. onCreateView inflates the layout, binds ButterKnife, attaches
 * the presenter early and runs initView. onViewCreated then emits CREATE_VIEW, registers with
 * RxBus (and EventBus if asked), runs initEvent and finally onViewReady. Every lifecycle callback
 * pushes the matching FragmentEvent into one shared BehaviorSubject, and onDestroyView undoes the
 * registrations and the ButterKnife binding. BaseLazyFragment in the same package overrides
 * onViewReady to delay obtainData until the page is visible.
 */
package com.rennofen.mall.core.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.rennofen.mall.core.utils.EventBusUtils;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment 基类：Mosby MVP + RxLifecycle。
 * onCreateView 中加载布局、绑定 ButterKnife、initView；onViewCreated（Presenter 已 attach）中注册 RxBus、
 * initEvent，然后 onViewReady（这里即 obtainData，懒加载见 BaseLazyFragment）。
 */
@SuppressWarnings("unused")
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P>
        implements BaseView, LifecycleProvider<FragmentEvent> {

    /**
     * Holds the last FragmentEvent emitted, so a stream bound later still starts from the current
     * lifecycle state instead of waiting for the next callback.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 布局的根View
     */
    protected View mRootView;
    /**
     * Set in initOnCreateView and released in onDestroyView; null-checked there because
     * onDestroyView can run for a view that was never bound.
     */
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView is only filled by initOnCreateView, so a subclass that overrides it without
        // setting mRootView makes this return null and the fragment shows no view.
        initOnCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    /**
     * 加载布局、绑定 ButterKnife 并 initView
     */
    protected void initOnCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // initView may already call the presenter (Mosby created it in onCreate): attach the view
        // first; Mosby attaches it again in onViewCreated.
        getPresenter().attachView(getMvpView());
        initView(savedInstanceState);
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Mosby 在这里 attach Presenter
        super.onViewCreated(view, savedInstanceState);
        // Emitted before initEvent, so any stream that initEvent binds with bindToLifecycle ends
        // at DESTROY_VIEW rather than DESTROY.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        RxBus.get().register(this);
        // isRegisterEventBus is asked again in onDestroyView, so an override must give the same
        // answer both times or register and unregister will not pair up.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        initEvent();
        onViewReady();
    }

    /**
     * 页面可以取数据时调用，默认立即 obtainData
     */
    void onViewReady() {
        // Package-private so BaseLazyFragment can replace it; here data is requested as soon as
        // the view exists.
        obtainData();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Pause, stop, destroy-view, destroy and detach events go out before super, so bound
        // streams end while the fragment is still in the state they depended on.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Done before unbinding and before super, so streams ending at DESTROY_VIEW and bus
        // handlers stop before the ButterKnife views are released.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        RxBus.get().unregister(this);
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * 默认不注册 EventBus
     */
    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void startActivity(@NonNull Class<?> targetActivity, @Nullable Bundle bundle) {
        Intent intent = new Intent(getContext(), targetActivity);
        // A null bundle just launches the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(@NonNull Class<?> targetActivity, @Nullable Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // The fragment itself is the provider that the presenter uses for binding streams.
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() keeps callers from pushing their own events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that mirrors the last one seen: bound after START it
        // completes at STOP, after CREATE_VIEW at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
