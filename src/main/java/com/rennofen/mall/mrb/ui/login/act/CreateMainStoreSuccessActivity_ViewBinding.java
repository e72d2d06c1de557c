/*
 * Fills the title bar, hint text and copy text fields of the success activity from a view tree. It
 * routes taps on the copy text to the activity's no-argument onViewClicked. The copy view is kept
 * privately so that unbind can remove its listener after clearing the activity's fields. unbind
 * may run once, and a second call throws.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CreateMainStoreSuccessActivity_ViewBinding implements Unbinder {
    private CreateMainStoreSuccessActivity target;

    /**
     * Holds the copy view apart from target.tvCopy, because unbind nulls the activity field before
     * detaching this view's listener.
     */
    private View copyView;

    @UiThread
    public CreateMainStoreSuccessActivity_ViewBinding(CreateMainStoreSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateMainStoreSuccessActivity_ViewBinding(final CreateMainStoreSuccessActivity target,
            View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // Only tv_copy is looked up untyped, since the same view both fills the field and gets a
        // click listener. A missing id throws with this description.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        copyView = view;
        // The debounced listener ignores quick repeat taps and calls the handler without the view,
        // because this screen has only one clickable target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateMainStoreSuccessActivity target = this.target;
        // A null target means bindings were already cleared, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvHint = null;
        target.tvCopy = null;

        // Detaching the listener drops its captured reference to the activity.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
