/*
 * Binds ServiceCodeAuthActivity's title bar and code field, and wires its confirm button to
 * onViewClicked. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches the given root. The button is kept in a field so that unbind can
 * detach its listener. unbind works once per binding: it clears the target first, so a second call
 * throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.PwdEditText;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ServiceCodeAuthActivity_ViewBinding implements Unbinder {
    private ServiceCodeAuthActivity target;

    /**
     * Held only so unbind can remove the click listener installed in the constructor.
     */
    private View tvConfirm;

    @UiThread
    public ServiceCodeAuthActivity_ViewBinding(ServiceCodeAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCodeAuthActivity_ViewBinding(final ServiceCodeAuthActivity target,
                                               View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", PwdEditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirm = view;
        // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCodeAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.etCode = null;

        tvConfirm.setOnClickListener(null);
        tvConfirm = null;
    }
}
