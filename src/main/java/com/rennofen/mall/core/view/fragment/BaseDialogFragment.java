/*
 * Abstract base DialogFragment that pushes each fragment callback into a BehaviorSubject and
 * serves as both BaseView and LifecycleProvider, so its presenter can bind requests to this
 * dialog. Window settings made through the setters are only stored in fields and applied to the
 * dialog window in onStart, so they must be set before the dialog is shown. onDestroyView unbinds
 * the views, and onDismiss reports the arguments to an optional listener.
 */
package com.rennofen.mall.core.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpDialogFragment;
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
 * DialogFragment 基类：Mosby MVP + RxLifecycle。
 * 窗口样式取 getDialogStyle()；onCreateView 中加载布局、绑定 ButterKnife、initView，
 * onViewCreated（Presenter 已 attach）中 initData。
 * setShowBottom(true) 时贴底部、占满宽度；setMargin(dp) 设左右边距；setDimAmout 设背景变暗程度；
 * setOutCancel(true) 时点击外部可关闭（默认不可）。
 */
@SuppressWarnings("unused")
public abstract class BaseDialogFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpDialogFragment<V, P>
        implements BaseView, LifecycleProvider<FragmentEvent> {

    /**
     * Replays the latest event to new subscribers, so a stream bound in initData starts from
     * CREATE_VIEW.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 布局的根View
     */
    protected View mRootView;
    private Unbinder mUnbinder;

    /**
     * 是否显示在底部
     */
    private boolean showBottom;
    /**
     * 点击外部是否关闭
     */
    private boolean outCancel;
    /**
     * 左右边距，单位 dp；大于 0 时对话框宽度为屏幕宽度减去两边边距
     */
    private int margin;
    /**
     * 背景变暗的程度，小于 0 时使用样式里的值
     */
    private float dimAmount = -1;
    private OnDismissListener mOnDismissListener;

    /**
     * 对话框关闭的回调，bundle 为对话框的参数（getArguments）
     */
    public interface OnDismissListener {
        void onDismiss(Bundle bundle);
    }

    /**
     * 初始化数据（View 已绑定，Presenter 已 attach）
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 初始化界面
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 对话框样式
     */
    @StyleRes
    public abstract int getDialogStyle();

    /**
     * 布局
     */
    @LayoutRes
    public abstract int getLayoutId();

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // setStyle must run before onCreateDialog builds the dialog, which happens after onCreate;
        // STYLE_NO_TITLE drops the title area.
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initOnCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    /**
     * 加载布局、绑定 ButterKnife 并 initView
     */
    protected void initOnCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment machinery adds the view itself, and the returned
        // root becomes the dialog content.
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
        super.onViewCreated(view, savedInstanceState);
        // Emitted just before initData, so streams bound there end at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initData(savedInstanceState);
    }

    @Override
    @CallSuper
    public void onStart() {
        // super.onStart shows the dialog, so getDialog and its window are ready for the
        // adjustments below.
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // outCancel defaults to false, so touches outside the dialog do not close it unless
            // setOutCancel(true) was called.
            dialog.setCanceledOnTouchOutside(outCancel);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (showBottom) {
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                // Runs after the bottom branch, so a margin overrides its full width. Margin 16 on
                // a 1080 px screen at density 3 gives 1080 - 2*48 = 984 px.
                if (margin > 0) {
                    params.width = ScreenUtils.getScreenWidth() - 2 * SizeUtils.dp2px(margin);
                }
                // dimAmount starts at -1, which keeps the style's dim until setDimAmout passes 0
                // or more.
                if (dimAmount >= 0) {
                    params.dimAmount = dimAmount;
                }
                // The changed params take effect only once written back to the window.
                window.setAttributes(params);
            }
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // ATTACH is the first event of the fragment's life, emitted before CREATE.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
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
        // Events that end a phase are emitted before super, so bound streams stop while the
        // fragment is still in that phase.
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
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so a later view creation binds afresh and a repeated onDestroyView skips
            // unbinding.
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            // getArguments is null when no arguments were set.
            mOnDismissListener.onDismiss(getArguments());
        }
    }

    /**
     * 显示对话框
     */
    public void show(FragmentManager manager) {
        // Uses the simple class name as the tag, so every instance of one class shares a tag in
        // the FragmentManager.
        show(manager, getClass().getSimpleName());
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setMargin(int margin) {
        // Value in dp, read only in onStart.
        this.margin = margin;
    }

    public void setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
    }

    public String getResourceString(@StringRes int id) {
        return getResources().getString(id);
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // Returns this fragment, so presenter requests end on FragmentEvents.
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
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
        // Ends a stream at the matching event. Bound after CREATE_VIEW it ends at DESTROY_VIEW,
        // after RESUME at PAUSE, after START at STOP. Binding after DETACH fails.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
