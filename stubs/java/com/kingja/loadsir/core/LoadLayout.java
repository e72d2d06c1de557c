/* Stand-in for LoadSir (com.kingja.loadsir): the frame that takes the target view's place and shows either the
 * target (content) or one registered state view. */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final View mContent;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new LinkedHashMap<>();
    private final Map<Class<? extends Callback>, View> mViews = new LinkedHashMap<>();
    private Class<? extends Callback> mCurrent;

    LoadLayout(View content, Callback.OnReloadListener onReloadListener) {
        super(content.getContext());
        mContent = content;
        mOnReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(this, index, params);
            } else {
                parent.addView(this, index);
            }
        } else if (params != null) {
            setLayoutParams(params);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        mCallbacks.put(callback.getClass(), callback);
    }

    /**
     * Switches at once on the calling thread, unlike LoadSir, which posts the switch to the main
     * thread when called from another thread.
     */
    public void showCallback(Class<? extends Callback> target) {
        if (target != SuccessCallback.class && !mCallbacks.containsKey(target)) {
            throw new IllegalArgumentException("The Callback (" + target.getSimpleName() + ") is nonexistent.");
        }
        if (target == mCurrent) {
            return;
        }
        if (mCurrent != null && mCallbacks.containsKey(mCurrent)) {
            mCallbacks.get(mCurrent).detach();
        }
        mCurrent = target;
        for (View view : mViews.values()) {
            view.setVisibility(GONE);
        }
        if (target == SuccessCallback.class) {
            mContent.setVisibility(VISIBLE);
            return;
        }
        mContent.setVisibility(GONE);
        View view = stateView(target);
        view.setVisibility(VISIBLE);
        mCallbacks.get(target).attach(getContext(), view);
    }

    private View stateView(Class<? extends Callback> target) {
        View view = mViews.get(target);
        if (view == null) {
            view = mCallbacks.get(target).createStateView(getContext(), this, mOnReloadListener);
            addView(view);
            mViews.put(target, view);
        }
        return view;
    }
}
