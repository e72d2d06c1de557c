/*
 * Connects InputInviteCodeActivity's four view fields to its layout and sends clicks on both the
 * confirm and skip views to its single onViewClicked handler, which tells them apart by view id.
 * unbind clears all of it, once.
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
import com.rennofen.mall.mrb.widgets.PwdEditText;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
    private InputInviteCodeActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners after the target
     * fields are cleared.
     */
    private View viewConfirm;
    private View viewSkip;

    @UiThread
    public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", PwdEditText.class);
        // The failure message names both the field and the method, because this view backs both.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        viewSkip = view;
        // This uses the same handler as the confirm view; onViewClicked branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputInviteCodeActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.etCode = null;
        target.tvConfirm = null;
        target.tvSkip = null;

        // Removing the listeners drops the references these views hold to the activity through the
        // anonymous listeners.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
