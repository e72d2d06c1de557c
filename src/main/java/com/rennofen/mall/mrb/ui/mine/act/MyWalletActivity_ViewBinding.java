/*
 * Connects MyWalletActivity's six view fields to views found under a root view, and unbind clears
 * them again. No click listeners are set here because the activity attaches its own in initView,
 * so unbind only nulls fields and needs no extra view references.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind, which nulls it to mark the binding as cleared.
     */
    private MyWalletActivity target;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Searches from the window's decor view, which holds the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is missing or the view has a
        // different type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.tv_balanceDetails = Utils.findRequiredViewAsType(source, R.id.tv_balanceDetails, "field 'tv_balanceDetails'", TextView.class);
        target.tv_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_totalBalance = Utils.findRequiredViewAsType(source, R.id.tv_totalBalance, "field 'tv_totalBalance'", TextView.class);
        target.tv_pendingBalance = Utils.findRequiredViewAsType(source, R.id.tv_pendingBalance, "field 'tv_pendingBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // A second call to unbind fails here instead of clearing fields on a target that is
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tv_balanceDetails = null;
        target.tv_withdrawal = null;
        target.tv_balance = null;
        target.tv_totalBalance = null;
        target.tv_pendingBalance = null;
    }
}
