/*
 * Connects MineSwitchOrganizationActivity to its layout. It finds the title bar, list and confirm
 * text view under a root view, stores them in the activity's fields, and routes confirm clicks to
 * onViewClicked. unbind reverses this by nulling the fields and removing the click listener, and
 * it can run only once per binding.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MineSwitchOrganizationActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which nulls it; a null value marks the binding as
     * already cleared.
     */
    private MineSwitchOrganizationActivity target;

    /**
     * Kept apart from the activity's tvConfirm field so that unbind can still detach the listener
     * after that field has been nulled.
     */
    private View viewTvConfirm;

    @UiThread
    public MineSwitchOrganizationActivity_ViewBinding(MineSwitchOrganizationActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSwitchOrganizationActivity_ViewBinding(final MineSwitchOrganizationActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // A single lookup fills the field and also receives the click listener, so the message
        // names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
        // so a double tap does not run onViewClicked twice.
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
        MineSwitchOrganizationActivity target = this.target;
        // A second call to unbind fails here instead of reaching the nulled view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.tvConfirm = null;

        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
